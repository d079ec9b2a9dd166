// Stands in for a Google Mobile Ads internal listener set (shrunk to d41): keeps each event handed to it, in order.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class d41 {
    public final List<Object> events = new ArrayList<>();

    public void x1(Object event) {
        events.add(event);
    }
}
