// Stands in for the Facebook SDK's GpsTopicsManager (shrunk to a_2): whether topics observation is on.
package com.facebook.appevents.gps.topics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);
}
