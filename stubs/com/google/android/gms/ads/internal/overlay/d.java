// Stands in for the Google Mobile Ads internal ad overlay (shrunk to d): its listener.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.bu;

public class d {
    public bu e;

    public void n() {
    }
}
