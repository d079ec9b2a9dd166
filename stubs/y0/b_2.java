// Stand-in for Google Mobile Ads AdLoader.Builder (shrunk to y0.b_2): b = builder delegate, b(listener) = withAdListener, a() = build.
package y0;

import android.content.Context;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.zzbge;

public class b_2 {
    /** The builder's remote side: R0 adds the native ad listener, g3 sets the native ad options. */
    public static class Delegate {
        vj nativeListener;

        public void R0(vj listener) {
            this.nativeListener = listener;
        }

        public void g3(zzbge options) {
        }
    }

    /** AdLoader: a(request) loads one native ad. */
    public static class Loader {
        private final b_2 builder;

        Loader(b_2 builder) {
            this.builder = builder;
        }

        public void a(e request) {
            h error = h.check(builder.adUnitId);
            if (error != null) {
                if (builder.listener != null) {
                    builder.listener.e(error);
                }
                return;
            }
            if (builder.b.nativeListener != null) {
                builder.b.nativeListener.a(new NativeAd(new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter")));
            }
        }
    }

    final String adUnitId;
    public final Delegate b = new Delegate();
    a_2 listener;

    public b_2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public b_2 b(a_2 listener) {
        this.listener = listener;
        return this;
    }

    public Loader a() {
        return new Loader(this);
    }
}
