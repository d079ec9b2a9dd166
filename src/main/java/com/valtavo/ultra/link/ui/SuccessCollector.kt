/*
 * Does for SuccessActivity what HomeCollector does for home. Action 0 fills in the server's title,
 * latency text and flag from d's displayName, latencyText and flagRes, and ignores null. Any other
 * action renders CountdownState, but when connectRemaining reaches 0 or below it finishes the
 * success screen instead of showing a disconnected state.
 */
package com.valtavo.ultra.link.ui

import com.facebook.appevents.internal.d
import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.util.SysUtil
import com.valtavo.ultra.link.vm.CountdownState
import kotlinx.coroutines.flow.FlowCollector

class SuccessCollector(private val activity: SuccessActivity, private val action: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {// currentServer
                value?.let {
                    val server = it as ServerBean
                    activity.connectLineTitle.text = d.displayName(server)
                    activity.connectLineLatency.text = d.latencyText(server)
                    activity.iconView.setImageResource(d.flagRes(server))
                }
            }
            else -> {// countdownState
                // The cast throws if this collector gets a value other than a CountdownState.
                val state = value as CountdownState
                if (state.connectRemaining > 0) {
                    activity.connectedCounter.text = SysUtil.formatDuration(state.connectRemaining)
                } else {
                    activity.finish()
                }
                // The add-time button follows the home screen rule: disabled and showing the
                // remaining time while positive, clickable with the fixed label at zero.
                if (state.addTimeRemaining > 0) {
                    activity.addTime.isClickable = false
                    activity.addTime.text = SysUtil.formatDuration(state.addTimeRemaining)
                } else {
                    activity.addTime.isClickable = true
                    activity.addTime.text = "+ 20 mins"
                }
            }
        }
    }
}
