// Stands in for a Google Mobile Ads internal response receiver (shrunk to xr): keeps the last response.
package com.google.android.gms.internal.ads;

public class xr {
    public zzaqm last;

    public void c(zzaqm value) {
        last = value;
    }
}
