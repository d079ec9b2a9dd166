/*
 * Handles a loaded native ad. It reports a request_suc event that names the placement as both the
 * load and the display position, then resumes the waiting coroutine with the ad as its result.
 */
package com.google.android.gms.ads.nonagon.signalgeneration

import com.google.android.gms.ads.nativead.NativeAd
import com.valtavo.ultra.ad.load.AdmobNativeLoad
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Native ad loaded (index 16): reports request_suc and resumes fetchAd with the ad.
 */
class j_2(
    val loader: AdmobNativeLoad,
    val placement: String,
    val adUnitId: String,
    val extra: String,
    val continuation: Continuation<Any?>,
    val index: Int,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        loader.adInterface.onEventCallback(
            loader.type.str, placement, placement, "request_suc", adUnitId, extra,
        )
        continuation.resume(ad)
    }
}
