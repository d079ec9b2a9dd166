/*
 * Inflates the native ad layout into itself when constructed. Binding an ad keeps a reference to
 * it and fills the headline, body and call-to-action texts.
 */
package com.valtavo.ultra.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.valtavo.ultra.ad.AdLayoutIds
import com.valtavo.ultra.ad.AdViewIds

/**
 * Shows a native ad in the layout_native_admob layout.
 */
class NativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var nativeAd: NativeAd? = null

    init {
        // attachToRoot true makes the layout a child of this frame, so the lookups in setNativeAd
        // find its views.
        LayoutInflater.from(context).inflate(AdLayoutIds.layout_native_admob, this, true)
    }

    /**
     * Renamed on the JVM because the property's generated setter already has the signature
     * setNativeAd(NativeAd).
     */
    @JvmName("bindNativeAd")
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        findViewById<TextView>(AdViewIds.primary).text = ad.headline
        findViewById<TextView>(AdViewIds.body).text = ad.body
        findViewById<Button>(AdViewIds.cta).text = ad.callToAction
    }
}
