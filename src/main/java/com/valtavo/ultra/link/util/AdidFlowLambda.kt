/*
 * Emits the advertising ID obtained for the current application instance into a flow.
 */
package com.valtavo.ultra.link.util

import com.valtavo.ultra.link.base.UltraApplication

import kotlinx.coroutines.flow.FlowCollector

class AdidFlowLambda {

    suspend operator fun invoke(collector: FlowCollector<String>) {
        val advertisingIdInfo = c1.b_2.a(UltraApplication.currentInstance)
        // A null a becomes an empty string, so collectors never receive null.
        collector.emit(advertisingIdInfo.a ?: "")
    }
}
