// Stands in for the Facebook SDK's in-app purchase auto logger: whether it tracks.
package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Tracker {
    public static final AtomicBoolean isTracking = new AtomicBoolean(false);

    public static void startTracking() {
    }
}
