/*
 * Collects flow values for HomeActivity. Action 0 renders a CountdownState into the home timer and
 * the add-time button. Any other action takes a ServerBean and stores its country code, which
 * HomeActionCallback puts into the vpn_success and af_add_to_cart events.
 */
package com.valtavo.ultra.link.ui

import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.util.SysUtil
import com.valtavo.ultra.link.vm.CountdownState
import kotlinx.coroutines.flow.FlowCollector

class HomeCollector(private val activity: HomeActivity, private val action: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {// countdownState
                val state = value as CountdownState
                // When connectRemaining is 0 or below, the disconnected UI replaces the timer.
                if (state.connectRemaining > 0) {
                    activity.homeCount?.text = SysUtil.formatDuration(state.connectRemaining)
                } else {
                    activity.showDisconnected()
                }
                // While addTimeRemaining is positive, the button is disabled and shows that time;
                // at 0 or below it is clickable again with its fixed label.
                if (state.addTimeRemaining > 0) {
                    activity.addTime.isClickable = false
                    activity.addTime.text = SysUtil.formatDuration(state.addTimeRemaining)
                } else {
                    activity.addTime.isClickable = true
                    activity.addTime.text = "+ 20 mins"
                }
            }
            else -> {// currentServer
                // A null server leaves countryCode unchanged.
                value?.let {
                    activity.countryCode = (it as ServerBean).country_code
                }
            }
        }
    }
}
