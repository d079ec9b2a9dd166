// Stand-in for Google Mobile Ads FullScreenContentCallback (shrunk to y0.s_2): a clicked, b dismissed, d failed to show, f shown.
package y0;

import com.android.billingclient.api.d0_2;

public abstract class s_2 {
    public void a() {
    }

    public void b() {
    }

    public void d(d0_2 error) {
    }

    public void f() {
    }
}
