// Stands in for Guava's internal cache loading reference (shrunk to t_2): c is the future the loaded value is set on.
package com.google.common.cache;

import com.google.common.util.concurrent.SettableFuture;

public final class t_2 {
    /** The loading future; l() sets its value. */
    public static final class Future {
        public final SettableFuture<Object> future = SettableFuture.create();

        public boolean l(Object value) {
            return future.set(value);
        }
    }

    public final Future c = new Future();
}
