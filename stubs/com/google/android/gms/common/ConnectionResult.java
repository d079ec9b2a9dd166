// Stands in for Google Play services' ConnectionResult: an error code.
package com.google.android.gms.common;

public final class ConnectionResult {
    public ConnectionResult(int errorCode) {
    }
}
