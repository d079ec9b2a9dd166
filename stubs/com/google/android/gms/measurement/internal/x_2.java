// Stands in for a shrunk class merged from Firebase Crashlytics' settings JSON transforms and its clock (x_2): kind 20 reads version 3 settings, kind 19 gives the defaults, and b() is the current time.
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

    public long b() {
        return System.currentTimeMillis();
    }

    @Override
    public a_2 a(x_2 clock, JSONObject json) throws JSONException {
        if (kind != 20) {
            return new a_2(clock.b() + 3600 * 1000L, 0, 3600, true, false, 8);
        }
        JSONObject features = json.optJSONObject("features");
        if (features == null) {
            features = new JSONObject();
        }
        JSONObject session = json.optJSONObject("session");
        if (session == null) {
            session = new JSONObject();
        }
        int cacheDuration = json.optInt("cache_duration", 3600);
        long expiresAt = json.has("expires_at") ? json.getLong("expires_at") : clock.b() + cacheDuration * 1000L;
        return new a_2(expiresAt, json.optInt("settings_version", 0), cacheDuration,
                features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false),
                session.optInt("max_custom_exception_events", 8));
    }
}
