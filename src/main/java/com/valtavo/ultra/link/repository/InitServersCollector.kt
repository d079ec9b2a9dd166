/*
 * Reacts to a fetched server payload: a non-null value logs and reports the whole seconds since
 * startTime, marks the repository source as new and hands the payload to setServers, while null is
 * ignored.
 */
package com.valtavo.ultra.link.repository

import android.util.Log

import com.valtavo.ultra.link.util.AnalysisUtil

import kotlinx.coroutines.flow.FlowCollector

class InitServersCollector(val startTime: Long) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value?.let {
            val elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000
            Log.d("getNetServers", "time:$elapsedSeconds")
            AnalysisUtil.logEvent("initServers_success", mapOf("info" to elapsedSeconds.toString()))
            ServerRepository.source = "new"
            ServerRepository.setServers(it, false)
        }
    }
}
