// Stands in for the UMP SDK's internal consent form (shrunk to k_2): loading keeps the failure callback until the 10 s web view timeout hands it an error.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import app.consent.ErrorListener;
import callbacks.TaggedCallback;

import java.util.concurrent.atomic.AtomicReference;

public final class k_2 {
    public final AtomicReference<j_2> i = new AtomicReference<>();

    public void a(TaggedCallback onLoaded, ErrorListener onFailure) {
        i.set(onFailure::onFailure);
        // No web view renders here, so the load ends at the timeout.
        new Handler(Looper.getMainLooper()).postDelayed(new com.android.billingclient.api.y_2(this, 4), 10000L);
    }
}
