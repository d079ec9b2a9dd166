// Stands in for the UMP SDK's internal consent information (shrunk to k0_2): the consent status, 0 unknown, 1 not required, 2 required, 3 obtained.
package com.google.android.gms.internal.consent_sdk;

public final class k0_2 {
    public volatile int status;

    /** Whether ads may be requested without showing a form. */
    public boolean a() {
        return status == 1 || status == 3;
    }
}
