// Stands in for the Facebook SDK's FetchedAppSettings: the server-side settings of one app.
package settings;

import org.json.JSONArray;

public final class AppSettings {
    public JSONArray defaultAudience;
    public JSONArray attributionAppEvents;
    public JSONArray integritySettings;
    public JSONArray restrictiveDataSettings;
    public JSONArray sensitiveParams;
    public JSONArray redactedEvents;
    public boolean implicitPurchaseLogging;
}
