/*
 * Native-ad loader built on the Google Mobile Ads native API. fetchAd reports a request event,
 * then sets up a native ad loader with listeners that hold the coroutine's continuation, and
 * starts the load. The call stays suspended until one of those listeners resumes it with a result.
 * show passes a cached NativeAd to an activity that implements NativeActivity, which binds it into
 * its NativeView on the main thread.
 */
package com.valtavo.ultra.ad.load

import adcache.AdCache
import adcache.AdHolder
import android.content.Context
import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nonagon.signalgeneration.j_2
import com.google.android.gms.internal.ads.vj
import com.google.android.gms.internal.ads.zzbge
import com.valtavo.ultra.ad.AdMarker
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.ad.view.NativeView
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import y0.b_2
import y0.d
import y0.e

class AdmobNativeLoad(
    context: Context,
    type: AdUtil.AdType,
    adInterface: AdMarker,
    cache: AdCache,
    uuid: String,
) : AdLoad(context, type, adInterface, cache, uuid) {

    override suspend fun fetchAd(id: String, adUnitId: String, extra: String): Any? {
        // suspendCoroutine never resumes by itself. If no listener resumes continuation, the
        // caller of requestAd stays suspended and isRequesting stays true.
        return suspendCoroutine<Any?> { continuation ->
            adInterface.onEventCallback(
                type.str,
                id,
                id,
                "request",
                adUnitId,
                extra,
            )
            val builder = b_2(context, adUnitId)
            val builderDelegate = builder.b
            // A failed listener registration is only logged, and the builder is still used
            // afterwards.
            try {
                builderDelegate.R0(vj(j_2(this, id, adUnitId, extra, continuation, 16), 1))
            } catch (ex: RemoteException) {
                i1.i_2.j("Failed to add google native ad listener", ex)
            }
            builder.b(
                AdmobNativeLoadListener(
                    loader = this,
                    placement = id,
                    adUnitId = adUnitId,
                    extra = extra,
                    continuation = continuation,
                )
            )
            try {
                builderDelegate.g3(zzbge(4, false, -1, false, 1, null, false, 0, 0, false, 0))
            } catch (ex: RemoteException) {
                i1.i_2.j("Failed to specify native ad options", ex)
            }
            // The loader is built only after the listeners and the native ad options are set, and
            // then the load starts.
            val nativeAdLoader = builder.a()
            nativeAdLoader.a(e(d(3)))
        }
    }

    override suspend fun show(
        id: String,
        adHolder: AdHolder,
        activity: AppCompatActivity,
    ): Boolean {
        (adHolder.ad as NativeAd).j(androidx.transition.a_2(this, 3, adHolder, id))
        // Any other activity cannot host the ad, and the holder has already left the cache, so the
        // ad is dropped.
        if (activity !is NativeActivity) return false
        // View changes must happen on the main thread, while show may be called from any
        // dispatcher.
        withContext(Dispatchers.Main) { activity.nativeActivityBlock(adHolder) }
        return true
    }

    /**
     * Implemented by activities that show native ads. The default nativeActivityBlock makes the
     * view visible and sets the ad on it through NativeAdBinder.
     */
    interface NativeActivity : LifecycleOwner {
        fun getNativeView(): NativeView?

        fun nativeActivityBlock(ad: AdHolder) = NativeAdBinder(this, ad).bind()
    }
}
