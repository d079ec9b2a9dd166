// Stands in for the Facebook SDK's SensitiveParamsManager (shrunk to g): a the instance, b enabled, c the default sensitive parameters, d the per-event ones; a() loads them.
package com.facebook.appevents.integrity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class g {
    public static final g a = new g();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();
    public static Map<String, HashSet<String>> d = new HashMap<>();

    /** Each entry is {"key": event name or "_MTSDK_Default_", "value": [parameters]}. */
    public void a() {
        c = new HashSet<>();
        d = new HashMap<>();
        JSONArray entries = Settings.current() == null ? null : Settings.current().sensitiveParams;
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            HashSet<String> params = entry == null ? null : settings.SettingsUtils.toStringSet(entry.optJSONArray("value"));
            if (params == null) {
                continue;
            }
            if ("_MTSDK_Default_".equals(entry.optString("key"))) {
                c = params;
            } else {
                d.put(entry.optString("key"), params);
            }
        }
    }
}
