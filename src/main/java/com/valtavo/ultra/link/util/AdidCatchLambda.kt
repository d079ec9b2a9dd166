/*
 * Handles a failure in the advertising-ID flow by passing the name and the error to u3_2, then
 * emitting an empty string in place of an ID.
 */
package com.valtavo.ultra.link.util

import com.google.android.gms.internal.measurement.u3_2

import kotlinx.coroutines.flow.FlowCollector

class AdidCatchLambda {

    suspend operator fun invoke(collector: FlowCollector<String>, throwable: Throwable) {
        // 记录并上报异常后发出空字符串
        u3_2.c().a("get_adid")
        u3_2.c().b(throwable)
        collector.emit("")
    }
}
