// Stand-in for a Play Billing pending asynchronous call (shrunk to z_2): the client it runs on and the callback its result goes to
package com.android.billingclient.api;

import androidx.core.util.Consumer;

public final class z_2 {
    public final d e;
    private final Consumer<i_2> callback;

    public z_2(d client, Consumer<i_2> callback) {
        this.e = client;
        this.callback = callback;
    }

    public void c(i_2 result) {
        callback.accept(result);
    }
}
