/*
 * Consumer that takes each accepted object as an i_2.
 */
package com.android.billingclient.api;

import androidx.core.util.Consumer;

public final class zzbt implements Consumer {
    @Override
    public final void accept(Object obj) {
        i_2 result = (i_2) obj;
        throw null;
    }
}
