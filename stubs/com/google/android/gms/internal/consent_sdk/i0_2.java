// Stands in for the UMP SDK's internal provider interface (shrunk to i0_2).
package com.google.android.gms.internal.consent_sdk;

public interface i0_2 {
    Object zza();
}
