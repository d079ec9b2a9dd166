/*
 * Handles loads started by AdmobAdLoader.fetchAd when mode is not 0, in the same way
 * AdmobInterstitialLoadCallback handles mode 0. It reports "request_suc" or "request_err" and
 * resumes the suspended fetch with the td object or a RuntimeException.
 */
package com.valtavo.ultra.ad.load

import com.google.android.gms.internal.ads.td
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import y0.h

internal class AdmobOpenLoadCallback(
    val loader: AdmobAdLoader,
    val placement: String,
    val adUnitId: String,
    val extra: String,
    val continuation: Continuation<Any?>
) : a1.a_2() {

    override fun e(ad: Any) {
        // This td cast has to agree with AdmobAdLoader.show, which reads adHolder.ad back as td.
        val ad = ad as td
        loader.adInterface.onEventCallback(
            loader.type.str,
            placement,
            placement,
            "request_suc",
            adUnitId,
            extra,
        )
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
        continuation.resumeWithException(RuntimeException(loadAdError.c))
    }
}
