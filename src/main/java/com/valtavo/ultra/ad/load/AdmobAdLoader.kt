/*
 * Loads and shows ads along two paths chosen by mode: 0 uses j1.a_2 and hooks reached through a
 * cast to gl, and any other value uses td. fetchAd suspends the caller, reports a "request" event,
 * and passes a load callback holding the continuation to j1.a_2.b or td.b. That callback later
 * resumes the call with the loaded object or an exception. show expects adHolder.ad to be the
 * object a fetchAd with the same mode returned. It attaches an AdmobInterstitialShowCallback
 * holding its continuation and suspends until that callback resumes it with true or false.
 */
package com.valtavo.ultra.ad.load

import adcache.AdCache
import adcache.AdHolder
import android.content.Context
import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.ads.gl
import com.google.android.gms.internal.ads.td
import com.google.common.reflect.w_2
import com.valtavo.ultra.ad.AdMarker
import com.valtavo.ultra.ad.AdUtil
import f1.n2_2
import f1.t_2
import kotlin.coroutines.suspendCoroutine
import y0.d
import y0.e

// mode 0 loads and shows interstitial ads, any other value app open ads
internal class AdmobAdLoader(
    context: Context,
    type: AdUtil.AdType,
    adInterface: AdMarker,
    cache: AdCache,
    uuid: String,
    val mode: Int,
) : AdLoad(context, type, adInterface, cache, uuid) {

    /**
     * suspendCoroutine cannot be cancelled, so the caller waits until the load callback calls
     * resume or resumeWithException; on failure that RuntimeException is thrown from this call.
     */
    override suspend fun fetchAd(id: String, adUnitId: String, extra: String): Any? {
        return when (mode) {
            0 -> suspendCoroutine<Any?> { continuation ->
                    adInterface.onEventCallback(
                        type.str,
                        id,
                        id,
                        "request",
                        adUnitId,
                        extra,
                    )
                    val adRequest = e(d(3))
                    val callback =
                        AdmobInterstitialLoadCallback(
                            loader = this,
                            placement = id,
                            adUnitId = adUnitId,
                            extra = extra,
                            continuation = continuation,
                        )
                    // The callback gets this loader, so its result events go through the same
                    // adInterface and type.str as the "request" event above.
                    j1.a_2.b(
                        context,
                        adUnitId,
                        adRequest,
                        callback,
                    )
                }
            else -> suspendCoroutine<Any?> { continuation ->
                    adInterface.onEventCallback(
                        type.str,
                        id,
                        id,
                        "request",
                        adUnitId,
                        extra,
                    )
                    val adRequest = e(d(3))
                    // Same flow as mode 0, except that the callback casts the loaded object to td
                    // instead of j1.a_2.
                    val callback =
                        AdmobOpenLoadCallback(
                            loader = this,
                            placement = id,
                            adUnitId = adUnitId,
                            extra = extra,
                            continuation = continuation,
                        )
                    td.b(
                        context,
                        adUnitId,
                        adRequest,
                        callback,
                    )
                }
        }
    }

    override suspend fun show(
        id: String,
        adHolder: AdHolder,
        activity: AppCompatActivity,
    ): Boolean {
        return when (mode) {
            0 -> {
                // The cast throws ClassCastException if adHolder.ad was not produced by a mode 0
                // fetchAd.
                suspendCoroutine<Boolean> { continuation ->
                    val interstitialAd = adHolder.ad as j1.a_2
                    // A RemoteException from either hook call is passed to i1.i_2.k and does not
                    // stop the show; if c is null, the hook is skipped.
                    try {
                        (interstitialAd as gl).c?.o1(n2_2(w_2(17, id, this, adHolder)))
                    } catch (ex: RemoteException) {
                        i1.i_2.k("#007 Could not call remote method.", ex)
                    }
                    // Putting id first selects the mode 0 constructor, whose dismiss or show-error
                    // method resumes this coroutine.
                    try {
                        (interstitialAd as gl).c?.U1(
                            t_2(AdmobInterstitialShowCallback(id, this, adHolder, continuation))
                        )
                    } catch (ex: RemoteException) {
                        i1.i_2.k("#007 Could not call remote method.", ex)
                    }
                    // Called only after both hooks are attached, so the callback holding the
                    // continuation is already in place when this runs.
                    interstitialAd.c(activity)
                }
            }
            else -> {
                suspendCoroutine<Boolean> { continuation ->
                    val appOpenAd = adHolder.ad as td
                    try {
                        // Same pattern as the mode 0 branch, but with code 18 and no null check on
                        // a.
                        appOpenAd.a.C1(n2_2(w_2(18, id, this, adHolder)))
                    } catch (ex: RemoteException) {
                        i1.i_2.k("#007 Could not call remote method.", ex)
                    }
                    // Putting the loader first selects the mode 1 constructor, which on dismiss
                    // resumes only while the coroutine's context is active.
                    appOpenAd.c.a = AdmobInterstitialShowCallback(this, adHolder, id, continuation)
                    appOpenAd.c(activity)
                }
            }
        }
    }
}
