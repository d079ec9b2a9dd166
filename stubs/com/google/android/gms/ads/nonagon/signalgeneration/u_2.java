// Stands in for a Google Mobile Ads internal signal result (shrunk to u_2).
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class u_2 {
}
