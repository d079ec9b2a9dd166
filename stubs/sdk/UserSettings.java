// Stands in for the Facebook SDK's UserSettingsManager.getAutoLogAppEventsEnabled.
package sdk;

public final class UserSettings {
    public static volatile boolean autoLogAppEvents;

    public static boolean isEnabled() {
        return autoLogAppEvents;
    }
}
