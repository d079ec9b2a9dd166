/*
 * Once a second, updates the shared countdown state with the free time left since
 * SysUtil.timestamp, and broadcasts a service-close intent when that time runs out.
 */
package com.valtavo.ultra.link.vm

import android.content.Intent
import appcontext.AppContextHolder
import com.valtavo.ultra.link.util.AnalysisUtil
import com.valtavo.ultra.link.util.SysUtil
import kotlinx.coroutines.delay

/**
 * 开始计时
 */
internal suspend fun startCountDown() {
    // Returns at once for a zero or negative allowance, so no state is touched and nothing is
    // broadcast.
    if (ConnectionViewModel.freeTimeMillis <= 0) return
    delay(1000)
    while (true) {
        val currentTime = System.currentTimeMillis()
        val remainingTime = ConnectionViewModel.freeTimeMillis - (currentTime - SysUtil.timestamp)
        ConnectionViewModel.countdownState.value =
            ConnectionViewModel.countdownState.value.copy(connectRemaining = remainingTime)
        // addTimeRemaining is only updated while pauseStart is set, counting down from it; 600000
        // ms after pauseStart, 1200000 ms remain.
        if (ConnectionViewModel.pauseStart > 0) {
            val sessionRemaining = System.currentTimeMillis() - ConnectionViewModel.pauseStart
            // session length is 30 minutes
            ConnectionViewModel.countdownState.value =
                ConnectionViewModel.countdownState.value.copy(addTimeRemaining = 1800000L - sessionRemaining)
        }

        if (remainingTime <= 0) {
            AnalysisUtil.logEvent("timeout_stop_vpn", null)

            AppContextHolder.getContext().sendBroadcast(Intent("com.welreren.stroke.core.SERVICE_CLOSE").setPackage(AppContextHolder.getContext().packageName))
        }
        if (remainingTime <= 0) break
        delay(1000)
    }
}
