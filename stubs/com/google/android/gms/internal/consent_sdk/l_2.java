// Stands in for the UMP SDK's internal form loader (shrunk to l_2): the component provider and the available form source, if any.
package com.google.android.gms.internal.consent_sdk;

import app.adapters.MultiAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public final i0_2 a;
    public final AtomicReference<m_2> c = new AtomicReference<>();

    public l_2(MultiAdapter component, x_2 executor) {
        this.a = component;
    }
}
