// Stand-in for the Google Mobile Ads AdError (shrunk to d0_2, parked in this package): code, message and domain
package com.android.billingclient.api;

public class d0_2 {
    public d0_2(int code, String message, String domain) {
    }
}
