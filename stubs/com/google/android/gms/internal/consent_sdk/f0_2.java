// Stands in for the UMP SDK's internal memoizing provider (a DoubleCheck, shrunk to f0_2): asks its source once.
package com.google.android.gms.internal.consent_sdk;

public final class f0_2 implements i0_2 {
    private final i0_2 source;
    private boolean made;
    private Object value;

    private f0_2(i0_2 source) {
        this.source = source;
    }

    public static f0_2 a(i0_2 source) {
        return source instanceof f0_2 ? (f0_2) source : new f0_2(source);
    }

    @Override
    public synchronized Object zza() {
        if (!made) {
            value = source.zza();
            made = true;
        }
        return value;
    }
}
