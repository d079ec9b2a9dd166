// Stand-in for Google Mobile Ads' AppOpenAd implementation (shrunk to td): b loads, a() = ad unit id, c(activity) shows once, then dismisses.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.ResponseInfo;

import f1.n2_2;
import y0.e;
import y0.h;
import y0.s_2;

public class td {
    /** The ad's remote side: C1 sets the paid listener. */
    public static class Remote {
        n2_2 paid;

        public void C1(n2_2 paid) {
            this.paid = paid;
        }
    }

    /** Holds the full-screen content callback in a. */
    public static class Callbacks {
        public s_2 a;
    }

    public static void b(Context context, String adUnitId, e request, a1.a_2 callback) {
        h error = h.check(adUnitId);
        if (error != null) {
            callback.c(error);
        } else {
            callback.e(new td(adUnitId));
        }
    }

    private final String adUnitId;
    private boolean shown;
    public final Remote a = new Remote();
    public final Callbacks c = new Callbacks();

    public td(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String a() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }

    public void c(Activity activity) {
        shown = gl.show(shown, c.a, a.paid);
    }
}
