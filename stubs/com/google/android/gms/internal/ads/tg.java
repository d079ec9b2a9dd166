// Stands in for a Google Mobile Ads internal flag table (shrunk to tg): each flag has a key and a default value.
package com.google.android.gms.internal.ads;

public final class tg {
    /** Whether the overlay string is ignored (off by default). */
    public static final tg Ib = new tg("gads:lmd_overlay:ignore_string", Boolean.FALSE);

    public final String key;
    public final Object defaultValue;

    public tg(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
