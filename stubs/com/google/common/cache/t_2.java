// Stands in for Guava's internal cache loading reference (shrunk to t_2): c is the future the loaded value is set on.
package com.google.common.cache;

import com.google.common.util.concurrent.SettableFuture;

public final class t_2 {
    public final SettableFuture<Object> c = SettableFuture.create();
}
