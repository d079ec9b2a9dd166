// Stands in for a Google Mobile Ads internal flag holder (shrunk to lh): b is the content-fetch flag.
package com.google.android.gms.internal.ads;

public final class lh {
    public static final lh b = new lh(Boolean.TRUE);

    public volatile Object value;

    public lh(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
