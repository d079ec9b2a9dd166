// Stands in for the Google Mobile Ads content hash thread (shrunk to md): a started flag under its lock.
package com.google.android.gms.internal.ads;

public class md extends Thread {
    public final Object d = new Object();
    public boolean a;

    public md() {
        setDaemon(true);
    }
}
