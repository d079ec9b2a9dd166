// Stands in for the Facebook SDK's error report settings callback: handed the app's settings.
package monitor;

import settings.AppSettings;

public class SettingsCallback {
    public void onSettings(AppSettings settings) {
    }
}
