// Stand-in for Google Mobile Ads InterstitialAd (shrunk to j1.a_2): b loads, a() = ad unit id, c(activity) shows.
package j1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.gl;

import y0.e;
import y0.h;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, e request, a1.a_2 callback) {
        h error = h.check(adUnitId);
        if (error != null) {
            callback.c(error);
        } else {
            callback.e(new gl(adUnitId));
        }
    }

    public abstract String a();

    public abstract ResponseInfo getResponseInfo();

    public abstract void c(Activity activity);
}
