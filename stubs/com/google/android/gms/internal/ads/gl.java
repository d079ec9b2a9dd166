// Stand-in for Google Mobile Ads' InterstitialAd implementation (shrunk to gl): a blank ad that shows once, then dismisses.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.android.billingclient.api.d0_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import f1.n2_2;
import f1.t_2;

public class gl extends j1.a_2 {
    /** The ad's remote side: o1 sets the paid listener, U1 the full-screen content callback. */
    public static class Remote {
        n2_2 paid;
        t_2 callback;

        public void o1(n2_2 paid) {
            this.paid = paid;
        }

        public void U1(t_2 callback) {
            this.callback = callback;
        }
    }

    private final String adUnitId;
    private boolean shown;
    public final Remote c = new Remote();

    public gl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String a() {
        return adUnitId;
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }

    @Override
    public void c(Activity activity) {
        shown = show(shown, c.callback == null ? null : c.callback.a, c.paid);
    }

    /** Shows a blank full-screen ad: shown, paid (0), dismissed; a second show fails. Returns true (shown). */
    static boolean show(boolean shown, y0.s_2 callback, n2_2 paid) {
        if (shown) {
            if (callback != null) {
                callback.d(new d0_2(3, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return true;
        }
        if (callback != null) {
            callback.f();
        }
        if (paid != null) {
            paid.a(new AdValue(0, "USD", 0L));
        }
        if (callback != null) {
            callback.b();
        }
        return true;
    }
}
