// Stand-in for the Google Mobile Ads overlay event sink (shrunk to m0_2, parked in this package): overlay state and events written to the log
package com.android.billingclient.api;

import android.util.Log;

import java.util.Map;

public class m0_2 {
    public boolean a;
    public String c;
    public String d;

    public void e(String event, Map map) {
        Log.d("Ads", event + " " + map);
    }
}
