// Stands in for a Google Mobile Ads internal result event (shrunk to zn0): a signal result and a kind.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.u_2;

public final class zn0 {
    public zn0(u_2 result, int kind) {
    }
}
