/*
 * Receives the result of a mode 0 load started by AdmobAdLoader.fetchAd, reports it as a
 * "request_suc" or "request_err" event, and resumes that suspended call.
 */
package com.valtavo.ultra.ad.load

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import y0.h

internal class AdmobInterstitialLoadCallback(
    val loader: AdmobAdLoader,
    val placement: String,
    val adUnitId: String,
    val extra: String,
    val continuation: Continuation<Any?>
) : a1.a_2() {

    override fun e(ad: Any) {
        val ad = ad as j1.a_2
        loader.adInterface.onEventCallback(
            loader.type.str,
            placement,
            placement,
            "request_suc",
            adUnitId,
            extra,
        )
        // fetchAd returns this object, and show later casts it back to j1.a_2.
        continuation.resume(ad)
    }

    override fun c(loadAdError: h) {
        loader.adInterface.onEventCallback(
            loader.type.str,
            placement,
            placement,
            "request_err",
            adUnitId,
            extra,
        )
        // fetchAd throws this RuntimeException, built from loadAdError.c.
        continuation.resumeWithException(RuntimeException(loadAdError.c))
    }
}
