// Stand-in for the Play Billing internal broadcast action enum (com.google.android.gms.internal.play_billing.zzil)
package com.google.android.gms.internal.play_billing;

public enum zzil {
    BROADCAST_ACTION_UNSPECIFIED
}
