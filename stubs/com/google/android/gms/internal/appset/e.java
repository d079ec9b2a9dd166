// Stands in for the App Set SDK's internal local id store (shrunk to e): the "app_set_id_storage" preferences and the id kept there.
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class e {
    public final Context a;

    public e(Context context) {
        this.a = context;
    }

    public static SharedPreferences b(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /** The stored id, made on first use; each call records its last use. */
    public Task<String> a() {
        SharedPreferences prefs = b(a);
        String id = prefs.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        prefs.edit().putString("app_set_id", id).putLong("app_set_id_last_used_time", System.currentTimeMillis()).apply();
        return Tasks.forResult(id);
    }
}
