// Stand-in for the Play Billing BillingResult.Builder as the shrunk code names it: a response code and a debug message
package com.android.billingclient.api;

public class h {
    public int a;
    public String c = "";

    public i_2 a() {
        return new i_2(a, c);
    }
}
