// Stands in for the UMP SDK's internal thread utilities (shrunk to y_2): the main-thread executor and the main-thread check.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class y_2 {
    public static final x_2 b = new x_2();

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
