// Stands in for a Google Mobile Ads internal listener set (shrunk to d41): takes the events handed to it.
package com.google.android.gms.internal.ads;

public class d41 {
    public void x1(Object event) {
    }
}
