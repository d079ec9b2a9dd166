/*
 * Turns show-time callbacks into events on the loader's adInterface. On dismiss or show error it
 * also resumes the coroutine suspended in AdmobAdLoader.show. mode is fixed by which public
 * constructor is used, and it decides whether adHolder.ad is cast to j1.a_2 or td to read the
 * value sent as the fifth event argument.
 */
package com.valtavo.ultra.ad.load

import adcache.AdHolder
import com.android.billingclient.api.d0_2
import com.google.android.gms.internal.ads.td
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import y0.s_2

// mode 0 handles an interstitial ad, any other value an app open ad
internal class AdmobInterstitialShowCallback private constructor(
    private val mode: Int,
    private val loader: AdLoad,
    private val adHolder: AdHolder,
    private val placement: String,
    private val continuation: Continuation<Boolean>
) : s_2() {

    /**
     * Loader-first argument order gives mode 1; the placement-first constructor below gives mode
     * 0.
     */
    constructor(
        loader: AdmobAdLoader,
        adHolder: AdHolder,
        placement: String,
        continuation: Continuation<Boolean>,
    ) : this(1, loader, adHolder, placement, continuation)

    constructor(
        placement: String,
        loader: AdmobAdLoader,
        adHolder: AdHolder,
        continuation: Continuation<Boolean>,
    ) : this(0, loader, adHolder, placement, continuation)

    override fun b() {
        loader.adInterface.onEventCallback(
            loader.type.str,
            adHolder.id,
            placement,
            "dismiss",
            if (mode == 0) (adHolder.ad as j1.a_2).a() else (adHolder.ad as td).a(),
            adHolder.extra,
        )
        // Mode 0 always resumes. Mode 1 resumes only if the context is active, which kotlinx
        // treats as true when the context holds no Job, so a cancelled caller is never resumed.
        if (mode == 0) {
            continuation.resume(true)
        } else if (continuation.context.isActive) {
            continuation.resume(true)
        }
    }

    override fun d(error: d0_2) {
        loader.adInterface.onEventCallback(
            loader.type.str,
            adHolder.id,
            placement,
            "show_err",
            if (mode == 0) (adHolder.ad as j1.a_2).a() else (adHolder.ad as td).a(),
            adHolder.extra,
        )
        // Both modes resume with false, so show returns false after a show error.
        continuation.resume(false)
    }

    /**
     * f and a only report events and never touch the continuation.
     */
    override fun f() {
        loader.adInterface.onEventCallback(
            loader.type.str,
            adHolder.id,
            placement,
            "show",
            if (mode == 0) (adHolder.ad as j1.a_2).a() else (adHolder.ad as td).a(),
            adHolder.extra,
        )
    }

    override fun a() {
        loader.adInterface.onEventCallback(
            loader.type.str,
            adHolder.id,
            placement,
            "click",
            if (mode == 0) (adHolder.ad as j1.a_2).a() else (adHolder.ad as td).a(),
            adHolder.extra,
        )
    }
}
