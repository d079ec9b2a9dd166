// Stand-in for Google Mobile Ads' remote native ad loaded listener wrapper (shrunk to vj).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class vj {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public vj(NativeAd.OnNativeAdLoadedListener listener, int b) {
        this.listener = listener;
    }

    public void a(NativeAd ad) {
        listener.onNativeAdLoaded(ad);
    }
}
