/*
 * Passes one callback value to one of four activities, chosen by the integer action given at
 * construction. Each branch casts the activity and the value to the types it expects, so a
 * mismatch throws ClassCastException. Action 0 selects a server on RouteActivity, 1 opens home
 * from LaunchActivity, 2 finishes ReOpenActivity, and any other action handles the add-time ad
 * result on SuccessActivity.
 */
package com.valtavo.ultra.link.ui

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.vm.ConnectionViewModel
import kotlinx.coroutines.launch

class ActivityCallback(private val activity: BaseActivity, private val action: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {// onServerSelected
                val route = activity as RouteActivity
                val server = value as ServerBean
                // Launched in lifecycleScope, so the server selection is cancelled if
                // RouteActivity is destroyed first.
                route.lifecycleScope.launch {
                    route.selectRouteServer(server)
                }
            }

            1 -> {// open the home screen
                val launchActivity = activity as LaunchActivity
                value as Boolean
                launchActivity.startHomeActivity()
            }

            2 -> {// close the screen
                val reOpen = activity as ReOpenActivity
                value as Boolean
                reOpen.finish()
            }

            else -> {// add-time ad result
                val success = activity as SuccessActivity
                value as Boolean
                // Clearing isReady lets action 2 of ActivityDialogFactory request the add-time ad
                // again.
                success.isReady = false
                // Time is granted when value is true or u3_2.b is set; when both are false it is
                // granted only if AdUtil.canShow("addTime") returns false.
                if (!value && !u3_2.b) {
                    if (!AdUtil.canShow("addTime")) {
                        ConnectionViewModel.grantAddTime()
                        success.showAddSuccessDialog("+ 30 mins")
                    }
                } else {
                    ConnectionViewModel.grantAddTime()
                    success.showAddSuccessDialog("+ 30 mins")
                }
            }
        }
    }
}
