// Stands in for a Google Mobile Ads internal overlay callback (shrunk to ws0).
package com.google.android.gms.internal.ads;

public interface ws0 {
    void j(String text, int code, String text2, boolean flag);
}
