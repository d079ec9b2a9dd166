/*
 * Keeps the positive-latency server with the lowest latency seen so far in a shared reference.
 */
package com.valtavo.ultra.link.repository

import com.valtavo.ultra.link.data.ServerBean

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class LowestLatencyCollector(private val best: Ref.ObjectRef<ServerBean?>) : FlowCollector<ServerBean> {
    override suspend fun emit(value: ServerBean) {
        // With nothing held yet, 5000 is the bar, so latencies of 5000 or more are never kept.
        if (value.latency > 0 && value.latency < (best.element?.latency ?: 5000)) {
            best.element = value
        }
    }
}
