// Stands in for the UMP SDK's internal application holder (shrunk to o_2).
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class o_2 {
    public o_2(Application application) {
    }
}
