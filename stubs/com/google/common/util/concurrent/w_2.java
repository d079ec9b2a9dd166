// Stands in for Guava's internal closer logger holder (shrunk to w_2).
package com.google.common.util.concurrent;

import java.util.logging.Logger;

public final class w_2 {
    public static final Logger a = Logger.getLogger(w_2.class.getName());
}
