/*
 * Logs named events with string parameters to Firebase Analytics, and can also send the same event
 * to ApiServer.event.
 */
package com.valtavo.ultra.link.util

import android.os.Bundle

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import com.valtavo.ultra.link.api.ApiServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AnalysisUtil {

    /**
     * 使用 by lazy 延迟初始化，确保在首次使用时才创建 FirebaseAnalytics 实例
     */
    private val analytics by lazy { Firebase.analytics }

    fun logEvent(name: String, parms: Map<String, String>?) {

        // A null map yields an empty Bundle, so the event is still logged without parameters.
        val bundle = Bundle().apply {
            parms?.apply {
                this.forEach { (k, v) ->
                    putString(k, v)
                }
            }
        }
        analytics.logEvent(
            name,
            bundle
        )
    }

    fun logEventAndNet(name: String, parms: Map<String, String>?) {
        logEvent(name, parms)
        // Runs in a fresh IO scope that is never awaited; parms is sent as JSON, or as null when
        // absent.
        CoroutineScope(Dispatchers.IO).launch {
            ApiServer.event(name, parms?.toJson())
        }
    }

}
