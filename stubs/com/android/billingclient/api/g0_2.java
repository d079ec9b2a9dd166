// Stand-in for a Play Billing result receiver (shrunk to g0_2): hands each result to its listener
package com.android.billingclient.api;

public final class g0_2 {
    private final PurchasesUpdatedListener listener;

    public g0_2(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void C(i_2 result) {
        listener.onPurchasesUpdated(result, null);
    }
}
