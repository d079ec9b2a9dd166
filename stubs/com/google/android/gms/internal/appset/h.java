// Stands in for the App Set SDK's internal client (shrunk to h): its local id store as the fallback source.
package com.google.android.gms.internal.appset;

public class h {
    public final e b;

    public h(e local) {
        this.b = local;
    }
}
