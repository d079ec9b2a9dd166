/*
 * Reports click, dismiss, show and load-error events for AdmobNativeLoad on its adInterface. Each
 * event passes placement as both id arguments and adUnitId as the fifth. Only e touches the
 * continuation, failing it with a RuntimeException built from error.c; the other methods only
 * report.
 */
package com.valtavo.ultra.ad.load

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import y0.h

internal class AdmobNativeLoadListener(
    private val loader: AdmobNativeLoad,
    private val placement: String,
    private val adUnitId: String,
    private val extra: String,
    private val continuation: Continuation<Any?>
) : y0.a_2() {
    override fun H() {
        loader.adInterface.onEventCallback(
            loader.type.str,
            placement,
            placement,
            "click",
            adUnitId,
            extra,
        )
    }

    override fun a() {
        loader.adInterface.onEventCallback(
            loader.type.str,
            placement,
            placement,
            "dismiss",
            adUnitId,
            extra,
        )
    }

    override fun e(error: h) {
        loader.adInterface.onEventCallback(
            loader.type.str,
            placement,
            placement,
            "request_err",
            adUnitId,
            extra,
        )
        // A continuation can be resumed only once, so e must run at most once for each load.
        continuation.resumeWithException(RuntimeException(error.c))
    }

    override fun f() {
        loader.adInterface.onEventCallback(
            loader.type.str,
            placement,
            placement,
            "show",
            adUnitId,
            extra,
        )
    }
}
