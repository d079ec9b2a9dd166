package com.google.android.material.snackbar

import android.view.View
import com.valtavo.ultra.link.adapter.RouteAdapter
import com.valtavo.ultra.link.data.ServerBean

/**
 * The app's route row click (parked here by the shrinker): action 1 hands the row's server to the
 * adapter's listener.
 */
class a_2(private val action: Int, private val adapter: RouteAdapter, private val server: ServerBean) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            1 -> adapter.listener(server)
        }
    }
}
