// Stands in for a Google Mobile Ads internal overlay listener (shrunk to bu).
package com.google.android.gms.internal.ads;

public interface bu {
    void i0();
}
