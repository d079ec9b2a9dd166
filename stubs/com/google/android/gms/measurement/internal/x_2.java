// Stands in for a shrunk class merged from Firebase Crashlytics' settings JSON transforms (x_2): kind 20 reads version 3 settings, any other kind gives the defaults.
package com.google.android.gms.measurement.internal;

import com.google.firebase.crashlytics.internal.settings.a_2;
import com.google.firebase.crashlytics.internal.settings.c_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class x_2 implements c_2 {
    public final int kind;

    public x_2(int kind) {
        this.kind = kind;
    }

    @Override
    public a_2 a(x_2 clock, JSONObject json) throws JSONException {
        if (kind != 20) {
            return new a_2(0, 3600, false);
        }
        JSONObject features = json.optJSONObject("features");
        return new a_2(json.optInt("settings_version", 0), json.optInt("cache_duration", 3600),
                features != null && features.optBoolean("collect_anrs", false));
    }
}
