// Stand-in for the Play Billing BillingResult as the shrunk code names it (i_2, built by h)
package com.android.billingclient.api;

public class i_2 extends BillingResult {
    i_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    public static h a() {
        return new h();
    }
}
