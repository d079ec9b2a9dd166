package com.valtavo.ultra.ad.load

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import adcache.AdHolder

class NativeAdBinder(private val activity: AdmobNativeLoad.NativeActivity, private val ad: AdHolder) {

    fun bind() {
        activity.getNativeView()?.visibility = View.VISIBLE
        // ad.ad must be a non-null NativeAd, or this cast throws.
        activity.getNativeView()?.setNativeAd(ad.ad as NativeAd)
    }
}
