// Stands in for the UMP SDK's internal form exception (zzg): a code and a message, turned into a FormError.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public final class zzg extends Exception {
    public final int code;

    public zzg(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError zza() {
        return new FormError(code, getMessage());
    }
}
