// Stand-in for Google Mobile Ads NativeAd (j = setOnPaidEventListener): a blank ad with no assets; shown when its view binds it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    private final ResponseInfo responseInfo;
    private OnPaidEventListener paidListener;
    private boolean shown;

    public NativeAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public void j(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /** Its view reads the headline first when it binds the ad: the ad is shown, and its paid value (0) reported once. */
    public String getHeadline() {
        if (!shown && paidListener != null) {
            paidListener.onPaidEvent(new AdValue(0, "USD", 0L));
        }
        shown = true;
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void destroy() {
    }
}
