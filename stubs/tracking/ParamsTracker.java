// Stands in for the Facebook SDK's install referrer parameter logger: the parameters are written to the log.
package tracking;

import android.util.Log;

import java.util.Map;

public final class ParamsTracker {
    public static void track(Map<String, ?> parameters) {
        Log.i("AppEvents", "referrer " + parameters);
    }
}
