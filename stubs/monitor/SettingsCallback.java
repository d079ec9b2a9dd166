// Stands in for the Facebook SDK's error report settings callback: counts the settings it was handed.
package monitor;

import settings.AppSettings;

public class SettingsCallback {
    public int received;

    public void onSettings(AppSettings settings) {
        if (settings != null) {
            received++;
        }
    }
}
