// Stands in for the Facebook SDK's FetchedAppSettingsManager: settings per app id, and the callbacks told on refresh.
package settings;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import monitor.SettingsCallback;

public final class AppSettingsManager {
    public static final Map<String, AppSettings> settings = new ConcurrentHashMap<>();
    public static final Queue<SettingsCallback> callbacks = new ConcurrentLinkedQueue<>();

    public static AppSettings querySettings(String appId, boolean forceRequest) {
        return appId == null ? null : settings.get(appId);
    }

    /** Hands the current app's settings to every waiting callback, which is then dropped. */
    public static void refresh() {
        AppSettings current = querySettings(sdk.SdkCore.getApplicationId(), false);
        SettingsCallback callback;
        while ((callback = callbacks.poll()) != null) {
            callback.onSettings(current);
        }
    }
}
