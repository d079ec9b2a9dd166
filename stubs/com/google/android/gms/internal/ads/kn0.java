// Stands in for a Google Mobile Ads internal request-timing listener (shrunk to kn0).
package com.google.android.gms.internal.ads;

public interface kn0 {
    void c(int code, long elapsed);

    void g(String message, int code, long elapsed);
}
