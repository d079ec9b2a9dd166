// Stand-in for the Play Billing client implementation (BillingClientImpl, shrunk to d): k sets the connection state, j logs a result
package com.android.billingclient.api;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzie;

public class d extends BillingClient {
    d(PurchasesUpdatedListener listener) {
        super(listener);
    }

    /** Sets the connection state (0 disconnected, 1 connecting, 2 connected, 3 closed). */
    public void k(int state) {
    }

    /** Logs a billing result with the reason it was produced. */
    public void j(i_2 result, zzie reason) {
        Log.d("BillingClient", "result " + result.getResponseCode() + " " + result.getDebugMessage() + " (" + reason + ")");
    }
}
