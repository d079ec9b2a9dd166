// Stand-in for the Play Billing internal logger (zzcb, shrunk to h0_2): writes a billing log record to the log
package com.android.billingclient.api;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzil;

public final class h0_2 {
    public static void b(zzie reason, int operation, i_2 result, String details, zzil action) {
        Log.d("BillingClient", "op " + operation + " " + reason + " code " + result.getResponseCode()
                + " " + result.getDebugMessage() + (details != null ? " " + details : "") + " " + action);
    }
}
