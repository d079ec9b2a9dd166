package com.valtavo.ultra.link.vm

import com.valtavo.ultra.link.util.SysUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

data class CountdownState(val connectRemaining: Long = 0L, val addTimeRemaining: Long = 0L)

/**
 * Session time of the free connection: it ends freeTimeMillis after SysUtil.timestamp.
 */
object ConnectionViewModel {
    var freeTimeMillis = 1800000L
    // Time one add-time ad grants
    var adTime = 1800000L
    val adState = MutableStateFlow(adTime)
    // When "+ 20 mins" was last used; 0 before the first use
    var pauseStart = 0L
    val countdownState = MutableStateFlow(CountdownState())
    var countdownJob: Job? = null
    val connection = MutableStateFlow(false)

    fun startTimer() {
        connection.value = true
        // the countdown's first tick comes a second later: a screen opened now sees this session
        countdownState.value = countdownState.value.copy(
            connectRemaining = freeTimeMillis - (System.currentTimeMillis() - SysUtil.timestamp))
        countdownJob?.cancel()
        countdownJob = CoroutineScope(Dispatchers.Main).launch { startCountDown() }
    }

    @JvmStatic
    fun addTime() {
        // one grant per add-time pause: none while its 30 minutes since pauseStart still run
        if (pauseStart > 0 && System.currentTimeMillis() - pauseStart < 1800000L) return
        freeTimeMillis += 1200000L
        pauseStart = System.currentTimeMillis()
    }

    fun grantAddTime() {
        freeTimeMillis += adTime
        adState.value = adTime
    }
}
