// Stands in for Google Play services' internal API client (shrunk to c_2): disconnecting keeps the reason.
package com.google.android.gms.common.api;

public class c_2 {
    public boolean connected = true;
    public String disconnectReason;

    public void b(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
