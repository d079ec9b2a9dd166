// Stand-in for the Google Mobile Ads AdError (shrunk to d0_2, parked in this package): code, message and domain
package com.android.billingclient.api;

public class d0_2 {
    public final int a;
    public final String b;
    public final String c;

    public d0_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    @Override
    public String toString() {
        return c + " " + a + ": " + b;
    }
}
