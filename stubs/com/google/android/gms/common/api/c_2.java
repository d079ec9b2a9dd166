// Stands in for Google Play services' internal API client (shrunk to c_2): b(reason) disconnects it.
package com.google.android.gms.common.api;

public class c_2 {
    public void b(String reason) {
    }
}
