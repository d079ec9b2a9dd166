/*
 * Provides a base screen that runs a fixed setup sequence in onCreate, plus loading-dialog, toast,
 * success-dialog and ad helpers for subclasses. The ad helpers share one flow: they return early
 * when u3_2.b is true or canShow rejects the position, and send a "start" admobEvent on the IO
 * dispatcher when a position model exists. They then show a cached ad, or poll hasCacheAd every
 * 200 ms up to a time limit. showAd reports the outcome through next and can preload again through
 * cacheAd afterwards.
 */
package com.valtavo.ultra.link.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.u3_2
import android.widget.Toast
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.ad.AdUtil.canShow
import com.valtavo.ultra.ad.AdUtil.getPositionModel
import com.valtavo.ultra.ad.AdUtil.hasCacheAd
import com.valtavo.ultra.ad.AdUtil.loadAd
import com.valtavo.ultra.ad.AdUtil.AdType
import com.valtavo.ultra.ad.load.AdmobNativeLoad.NativeActivity
import com.valtavo.ultra.ad.view.NativeView
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.dialog.AddSuccessDialog
import com.valtavo.ultra.link.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the layout and three init hooks, and inherit a null getNativeView, so screens
 * without a native ad slot need not override it.
 */
abstract class BaseActivity : AppCompatActivity(), NativeActivity {
    /**
     * Must return non-null, because onCreate applies !! to it and a null throws
     * NullPointerException before any init hook runs.
     */
    abstract fun getLayoutId(): Int?
    abstract fun initViews()
    abstract fun initData()
    abstract fun initListeners()

    override fun getNativeView(): NativeView? {
        return null
    }

    /**
     * Created on the first showLoadingDialog and reused after that, so dismissDialog has to check
     * isInitialized before touching it.
     */
    private lateinit var dialog: LoadingDialog
    /**
     * The hooks run in the order views, data, listeners, so initData and initListeners can rely on
     * views bound in initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId()!!)
        initViews()
        initData()
        initListeners()
    }

    /**
     * Dismisses the loading dialog while the window still exists, then destroys any native ad held
     * by the NativeView and clears the reference.
     */
    override fun onDestroy() {
        dismissDialog()
        getNativeView()?.apply {
            nativeAd?.destroy()
            nativeAd = null
        }
        super.onDestroy()
    }

    /**
     * Builds the dialog only once, with a translucent black background (alpha 122 of 255) and
     * cancelling turned off, then shows the same instance on every call.
     */
    fun showLoadingDialog() {
        if (!::dialog.isInitialized) {
            dialog = LoadingDialog(this)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.argb(122, 0, 0, 0)))
            dialog.setCancelable(false)
        }
        dialog.show()
    }

    fun dismissDialog() {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun showAddSuccessDialog(bonusText: String) {
        // Showing a DialogFragment after state is saved throws IllegalStateException, so the
        // dialog is skipped then. bonusText also serves as the fragment tag.
        if (!supportFragmentManager.isStateSaved) {
            val dialog = AddSuccessDialog()
            dialog.bonusText = bonusText
            dialog.show(supportFragmentManager, bonusText)
        }
    }

    /**
     * Waits up to about 10 s for a cached native ad and shows it if one arrives. showed is never
     * called when either early-return check stops the method.
     */
    fun showNativeAd(position: String, showed: () -> Unit) {
        if(u3_2.b) {
            return
        }
        if (!canShow(position)) {
            return
        }
        lifecycleScope.launch {
            getPositionModel(position)?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    ApiServer.admobEvent(AdType.native_.str, it.id, position, position, "start", "")
                }
            }
            // Checks the cache first, then loops: add 200, wait 200 ms, stop once requestTime
            // reaches 10000, otherwise check again. That gives at most 49 rechecks after the first
            // check.
            var requestTime = 0
            var hasAd = false
            if (requestTime < 10000) {
                hasAd = hasCacheAd(position)
                while (!hasAd) {
                    requestTime += 200
                    delay(200)
                    if (requestTime >= 10000) break
                    hasAd = hasCacheAd(position)
                }
            }
            if (hasAd) {
                AdUtil.show(position, this@BaseActivity)
            }
            // Called whether or not an ad was shown.
            showed()
        }
    }

    /**
     * Shows only an ad that is already cached, with no waiting or loading. It is a suspend
     * function, so callers need a coroutine.
     */
    suspend fun showCacheAd(position: String) {
        if(u3_2.b) {
            return
        }
        if (!canShow(position)) {
            return
        }
        getPositionModel(position)?.let {
            CoroutineScope(Dispatchers.IO).launch {
                ApiServer.admobEvent(it.type.str, it.id, position, position, "start", "")
            }
        }
        if (hasCacheAd(position)) {
            AdUtil.show(position, this)
        }
    }

    companion object {
        /**
         * Shows the ad for position or reports false through next. JvmStatic and JvmOverloads
         * expose it to Java with overloads for the defaulted parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun showAd(
            activity: BaseActivity,
            position: String,
            timeDelay : Long = 0,
            next: (Boolean) -> Unit,
            preload : Boolean = true,
            showDialog: Boolean = false
        ) {
            if(u3_2.b) {
                next(false)
                return
            }
            // Even for a blocked position, next(false) is delayed by timeDelay on the activity's
            // lifecycle scope.
            if (!canShow(position)) {
                activity.lifecycleScope.launch {
                    delay(timeDelay)
                    next(false)
                }
                return
            }
            activity.lifecycleScope.launch {
                getPositionModel(position)?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        ApiServer.admobEvent(it.type.str, it.id, position, position, "start", "")
                    }
                }
                var requestTime = 0
                var answered = false
                // Polling on IO runs alongside the loadAd call below; answered records that the
                // polling side has already called next.
                if (!hasCacheAd(position)) {
                    if (showDialog) {
                        activity.showLoadingDialog()
                    }

                    // Uses the same 200 ms step as showNativeAd, but the limit here is
                    // AdPositions.interval.
                    val job = CoroutineScope(Dispatchers.IO).launch {
                        var hasAd = false
                        if (requestTime < AdPositions.interval) {
                            hasAd = hasCacheAd(position)
                            while (!hasAd) {
                                requestTime += 200
                                delay(200)
                                if (requestTime >= AdPositions.interval) break
                                hasAd = hasCacheAd(position)
                            }
                        }
                        // Switches to Main because showing the ad, dismissing the dialog and the
                        // next callback all touch the UI.
                        withContext(Dispatchers.Main) {
                            var status = false
                            if (hasAd) {
                                status = AdUtil.show(position, activity) // Show ad
                            }
                            activity.dismissDialog()
                            answered = true
                            next(status)
                            if (preload) {
                                cacheAd(position)
                            }
                        }
                    }

                    // If loadAd reports success, this returns and leaves the polling job to show
                    // the ad and call next. On failure, the branch below calls next(false)
                    // instead, unless the polling job has already given up and called it.
                    val status = loadAd(position)
                    if (status) {
                        return@launch
                    } else {
                        // Keeps next(false) from arriving before timeDelay. For example, with
                        // timeDelay 3000 and requestTime 1000 it waits 2000 ms more; if polling
                        // has already passed timeDelay, it does not wait.
                        if (timeDelay > requestTime) {
                            delay(timeDelay - requestTime)
                        }
                        if (answered) return@launch
                        activity.dismissDialog()
                        // Stops the polling job so it cannot also show an ad or call next.
                        job.cancel() // Cancel the job if ad loading fails
                        if (preload) {
                            cacheAd(position)
                        }
                        next(false)
                    }
                    return@launch
                }
                // Cached path: shows the ad at once, with no dialog and no timeDelay.
                val state = AdUtil.show(position, activity)
                next(state) // Callback with ad show result
                if (preload) {
                    cacheAd(position)
                }
            }
        }

        /**
         * Launches on Main and requests a fresh ad only if canShow still allows the position; the
         * loadAd result is ignored.
         */
        fun cacheAd(position: String) {
            CoroutineScope(Dispatchers.Main).launch {
                if (canShow(position)) {
                    loadAd(position)
                }
            }
        }
    }
}
