// Stands in for the UMP SDK's internal form component (shrunk to c_2): the graph it was built from.
package com.google.android.gms.internal.consent_sdk;

public final class c_2 {
    public final b_2 a;

    public c_2(b_2 graph) {
        this.a = graph;
    }
}
