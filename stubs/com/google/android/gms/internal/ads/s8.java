// Stands in for a Google Mobile Ads internal response listener (shrunk to s8).
package com.google.android.gms.internal.ads;

public interface s8 {
    void k(zzaqm value);
}
