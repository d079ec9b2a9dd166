/*
 * Fills a RecyclerView with one item_app row per AppInfo, showing its icon, label and a selection
 * marker. The owning FilterAppActivity writes to apps and selectedPackages directly, and rows
 * change only after the adapter is notified. Each bound row gets an AppClickListener built from
 * its holder, this adapter, the app and the row's position.
 */
package com.valtavo.ultra.link.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavo.ultra.link.ui.setting.FilterAppActivity
import com.valtavo.ultra.link.R
import listeners.AppClickListener
import model.AppInfo

class AppAdapter(val activity: FilterAppActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.item_app, parent, false)
        return AppHolder(rootView)
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AppHolder
        val app = apps[position]
        if (app != null) {
            viewHolder.iconView.setImageDrawable(app.icon)
            viewHolder.nameView.text = app.label
            // Apps whose package is in the list are shown unselected
            viewHolder.selectView.isSelected = !selectedPackages.contains(app.packageName)

            // The position is captured at bind time, so the listener gets the index the row had
            // when it was last bound.
            viewHolder.itemView.setOnClickListener(AppClickListener(viewHolder,this,app,position))
        }
    }

    /**
     * This is the backing list for getItemCount, and each adapter position indexes straight into
     * it.
     */
    val apps = ArrayList<AppInfo>()
    /**
     * Entries are compared with AppInfo.packageName, so an empty list shows every app as selected.
     */
    val selectedPackages = ArrayList<String>()

    /**
     * Finds the three row views once per inflated layout, so rebinding a recycled row reuses them.
     */
    class AppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

       val nameView = itemView.findViewById<AppCompatTextView>(R.id.tv_name)
       val iconView = itemView.findViewById<AppCompatImageView>(R.id.app_icon)
       val selectView = itemView.findViewById<AppCompatImageView>(R.id.iv_select)

    }
}
