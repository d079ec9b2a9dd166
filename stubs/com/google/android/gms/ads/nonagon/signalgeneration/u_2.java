// Stands in for a Google Mobile Ads internal signal result (shrunk to u_2): the generated signals.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class u_2 {
    public final String a;

    public u_2(String signals) {
        this.a = signals;
    }
}
