// Stand-in for the Play Billing internal log reason enum (com.google.android.gms.internal.play_billing.zzie)
package com.google.android.gms.internal.play_billing;

public enum zzie {
    REASON_UNSPECIFIED(0),
    BILLING_RESULT_RECEIVED_FROM_PHONESKY(1),
    EXECUTE_ASYNC_TIMEOUT(2);

    private final int value;

    zzie(int value) {
        this.value = value;
    }

    /** The reason with this number, or REASON_UNSPECIFIED for an unknown one. */
    public static zzie zzb(int value) {
        for (zzie reason : values()) {
            if (reason.value == value) {
                return reason;
            }
        }
        return REASON_UNSPECIFIED;
    }
}
