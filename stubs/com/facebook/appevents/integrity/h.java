// Stands in for the Facebook SDK's StdParamsEnforcementManager (shrunk to h): a the instance, b enabled, c the allowed values, d the regex rules; a(settings) loads them.
package com.facebook.appevents.integrity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class h {
    public static final h a = new h();
    public static boolean b;
    public static Map<String, HashSet<String>> c = new HashMap<>();
    public static Map<String, HashSet<String>> d = new HashMap<>();

    /** Each entry is {"key": parameter, "value": [{"require_exact_match": bool, "potential_matches": [...]}]}. */
    public void a(JSONArray integritySettings) {
        c = new HashMap<>();
        d = new HashMap<>();
        for (int i = 0; integritySettings != null && i < integritySettings.length(); i++) {
            JSONObject entry = integritySettings.optJSONObject(i);
            JSONArray rules = entry == null ? null : entry.optJSONArray("value");
            for (int j = 0; rules != null && j < rules.length(); j++) {
                JSONObject rule = rules.optJSONObject(j);
                HashSet<String> matches = rule == null ? null : settings.SettingsUtils.toStringSet(rule.optJSONArray("potential_matches"));
                if (matches != null) {
                    (rule.optBoolean("require_exact_match") ? c : d).put(entry.optString("key"), matches);
                }
            }
        }
    }
}
