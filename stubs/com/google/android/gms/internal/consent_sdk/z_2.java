// Stands in for the UMP SDK's internal preconditions (shrunk to z_2).
package com.google.android.gms.internal.consent_sdk;

public final class z_2 {
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
