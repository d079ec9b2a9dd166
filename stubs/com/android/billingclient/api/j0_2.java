// Stand-in for the Play Billing table of fixed results (zzbc, shrunk to j0_2)
package com.android.billingclient.api;

public final class j0_2 {
    /** The result of a call the service did not answer in time. */
    public static final i_2 k = new i_2(-3, "Timeout while waiting for response from service.");
}
