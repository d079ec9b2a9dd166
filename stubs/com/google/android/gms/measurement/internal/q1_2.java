// Stands in for a shrunk Google measurement service class (q1_2): an id, a self accessor and a check.
package com.google.android.gms.measurement.internal;

public class q1_2 {
    public q1_2(int value) {
    }

    public q1_2 i() {
        return this;
    }

    public void r() {
    }
}
