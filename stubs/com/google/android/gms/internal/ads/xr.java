// Stands in for a Google Mobile Ads internal response receiver (shrunk to xr).
package com.google.android.gms.internal.ads;

public class xr {
    public void c(zzaqm value) {
    }
}
