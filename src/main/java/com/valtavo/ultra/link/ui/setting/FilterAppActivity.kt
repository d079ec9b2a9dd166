/*
 * Lists the launchable apps on the device so the user can mark packages, and keeps the marks in
 * shared preferences under "disAllow". initListeners fills the adapter's app list and restores the
 * saved selection, and onStop writes the selection back as JSON. The adapter's selectedPackages
 * list is the shared state between those two steps.
 */
package com.valtavo.ultra.link.ui.setting

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.adapter.AppAdapter
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.util.JsonUtils
import model.AppInfo

class FilterAppActivity : BaseActivity() {

    private lateinit var appList: RecyclerView
    private lateinit var appAdapter: AppAdapter
    /**
     * Created on first access only, so nothing touches preferences before the first read in
     * initListeners.
     */
    private val prefs: SharedPreferences by lazy(FilterAppPrefsProvider(this))

    override fun initListeners() {
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Only activities matching MAIN plus LAUNCHER are listed, and this app's own package is
        // dropped. A package with two launcher activities produces two entries.
        val launchableApps = packageManager
            .queryIntentActivities(
                intent,
                PackageManager.MATCH_ALL
            )
            .filterNot {
                it.activityInfo.packageName == packageName
            }
            .map {
                AppInfo(
                    it.loadIcon(packageManager),
                    it.loadLabel(packageManager),
                    it.activityInfo.packageName
                )
            }
        // Uses the adapter that initViews created. Reading appAdapter before then throws
        // UninitializedPropertyAccessException.
        val disAllows =
            prefs.getString("disAllow", "")?.let {
                try {
                    val typeToken = object : TypeToken<ArrayList<String>>() {}
                    // Text without a leading bracket is wrapped before parsing, so "\"a\",\"b\""
                    // becomes a two-item list. The default "" becomes "[]", which parses to an
                    // empty list and clears the selection.
                    if (it.startsWith("[")) {
                        JsonUtils.gson.fromJson(it, typeToken)
                    } else {
                        JsonUtils.gson.fromJson("[$it]", typeToken)
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    // Unparseable text gives null, which leaves the adapter's current selection
                    // untouched.
                    null
                }
            }
        val selectedApps = appAdapter.selectedPackages
        val apps = appAdapter.apps
        apps.clear()
        apps.addAll(launchableApps)
        disAllows?.let {
            selectedApps.clear()
            selectedApps.addAll(it)
        }

        // Both lists are edited in place, so the adapter must be told to redraw everything.
        appAdapter.notifyDataSetChanged()


    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_app_filter
    }

    override fun onStop() {
        // The save runs on every stop, so the marks survive leaving the screen even without an
        // explicit save action.
        prefs.edit().putString("disAllow",JsonUtils.toJson(appAdapter.selectedPackages)).apply()
        super.onStop()
    }

    override fun initViews() {
        appList = findViewById(R.id.app_list)
        appList.layoutManager = LinearLayoutManager(this)
        appAdapter = AppAdapter(this@FilterAppActivity)
        appList.adapter = appAdapter

    }

    override fun initData() {

    }
}
