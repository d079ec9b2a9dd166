// Stands in for the UMP SDK's internal instance provider (shrunk to h0_2): gives back the value it holds.
package com.google.android.gms.internal.consent_sdk;

public final class h0_2 implements i0_2 {
    public final Object a;

    public h0_2(Object value, int kind) {
        this.a = value;
    }

    @Override
    public Object zza() {
        return a;
    }
}
