/*
 * Lists servers in a RecyclerView with one item_route row each, showing the server's name, flag,
 * latency and a three-image highlight for the chosen server. The hosting RouteActivity assigns
 * servers and selectedServer, and a null servers list gives an empty list. Row text and the flag
 * image are worked out per server on each bind. Each row's click listener is built from this
 * adapter and that row's server.
 */
package com.valtavo.ultra.link.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.internal.d
import com.google.android.material.snackbar.a_2
import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.ui.ActivityCallback
import com.valtavo.ultra.link.ui.RouteActivity
import com.valtavo.ultra.link.R

class RouteAdapter(
    val activity: RouteActivity,
    val listener: ActivityCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until data is supplied; getItemCount then reports zero rows, so onBindViewHolder is
     * never asked to bind one.
     */
    var servers: ArrayList<ServerBean>? = null
    /**
     * Matching uses only ip, so a different ServerBean instance with an equal ip is still
     * highlighted.
     */
    var selectedServer: ServerBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.item_route, parent, false)
        return RouteHolder(rootView)
    }

    override fun getItemCount(): Int {
        return servers?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val realHolder = holder as RouteHolder
        // Because servers is a mutable var, let takes a stable reference before indexing; position
        // stays in range only while the list matches what getItemCount reported.
        servers?.let {
            val server = it[position]
            if (server  != null) {
                val nameView = realHolder.nameView
                val centerImage = realHolder.centerImage
                val rightImage = realHolder.rightImage
                val leftImage = realHolder.leftImage
                val latencyView = realHolder.latencyView
                nameView.text = d.displayName(server)
                realHolder.iconView.setImageResource(d.flagRes(server))

                // A latency of zero or below counts as no response: 0 shows Timeout in red, while
                // 120 shows the latency text in light cyan.
                if (server.latency > 0) {
                    latencyView.text = d.latencyText(server)
                    latencyView.setTextColor(Color.rgb(132, 255, 255))
                } else {
                    latencyView.text = "Timeout"
                    latencyView.setTextColor(Color.rgb(241, 84, 84))
                }
                // Highlight the currently selected server
                if (server.ip == selectedServer?.ip) {
                    leftImage.alpha = 1.0f
                    rightImage.alpha = 1.0f
                    centerImage.alpha = 1.0f
                } else {
                    // Unselected rows dim both side images to 20% opacity and the center to 50%,
                    // so the selected row stands out at full opacity.
                    leftImage.alpha = 0.2f
                    rightImage.alpha = 0.2f
                    centerImage.alpha = 0.5f
                }

                // The listener is reassigned on every bind, so a recycled view never keeps the
                // previous server.
                realHolder.routeItem.setOnClickListener(a_2(1,this,server))
            }
        }
    }

     /**
      * Caches the seven views of item_route; clicks are taken on routeItem rather than on the
      * whole itemView.
      */
     class RouteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView = itemView.findViewById<TextView>(R.id.route_name)
        val latencyView = itemView.findViewById<TextView>(R.id.route_latency)
        val iconView = itemView.findViewById<ImageView>(R.id.icon)
        val rightImage = itemView.findViewById<ImageView>(R.id.route_right_image)
        val leftImage = itemView.findViewById<ImageView>(R.id.route_left_image)
        val centerImage = itemView.findViewById<ImageView>(R.id.route_center)
        val routeItem = itemView.findViewById<View>(R.id.route_item)

    }
}
