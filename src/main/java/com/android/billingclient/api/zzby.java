/*
 * Consumer that passes each accepted object, cast to i_2, to C on the g0_2 given at construction.
 */
package com.android.billingclient.api;

import androidx.core.util.Consumer;

public final class zzby implements Consumer {
    public final g0_2 a;

    public zzby(g0_2 a) {
        this.a = a;
    }

    @Override
    public final void accept(Object obj) {
        this.a.C((i_2) obj);
    }
}
