// Stands in for Firebase Crashlytics' internal SettingsJsonTransform (shrunk to c_2).
package com.google.firebase.crashlytics.internal.settings;

import com.google.android.gms.measurement.internal.x_2;

import org.json.JSONException;
import org.json.JSONObject;

public interface c_2 {
    a_2 a(x_2 clock, JSONObject json) throws JSONException;
}
