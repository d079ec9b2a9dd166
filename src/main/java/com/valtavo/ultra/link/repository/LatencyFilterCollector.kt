/*
 * Passes only servers whose latency is above zero on to the wrapped collector and silently drops
 * the rest.
 */
package com.valtavo.ultra.link.repository

import com.valtavo.ultra.link.data.ServerBean

import kotlinx.coroutines.flow.FlowCollector

class LatencyFilterCollector(private val upstream: FlowCollector<ServerBean>) : FlowCollector<ServerBean> {
    override suspend fun emit(value: ServerBean) {
        if (value.latency > 0) upstream.emit(value)
    }
}
