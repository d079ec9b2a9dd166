// Stands in for the Facebook SDK's AppEventsLogger: app events are written to the log with the app id.
package tracking;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class EventTracker {
    public final String applicationId;

    public EventTracker(Context context, String applicationId) {
        this.applicationId = applicationId;
    }

    public void track(Bundle parameters, String eventName) {
        Log.i("AppEvents", eventName + " " + parameters + " (app " + applicationId + ")");
    }
}
