// Stand-in for a Google Mobile Ads holder (shrunk to q_2, parked in this package) carrying one delegate object
package com.android.billingclient.api;

public class q_2 {
    public Object a;
}
