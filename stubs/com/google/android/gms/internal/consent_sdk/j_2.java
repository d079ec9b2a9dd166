// Stands in for the UMP SDK's internal form load callback (shrunk to j_2).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public interface j_2 {
    void b(FormError error);
}
