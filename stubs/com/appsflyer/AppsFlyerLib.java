// Stand-in for AppsFlyer's AppsFlyerLib: a per-install UID, the customer id, and events written to the log.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String customerUserId;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    /**
     * Only logs, where the library also sends the launch to AppsFlyer.
     */
    public void start(Context context) {
        started = true;
        Log.i("AppsFlyer", "start, customer " + customerUserId + ", uid " + getAppsFlyerUID(context));
    }

    /** Made once per install and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("AF_INSTALLATION", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            prefs.edit().putString("AF_INSTALLATION", uid).apply();
        }
        return uid;
    }

    /**
     * Events are only written to the log, not sent.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.i("AppsFlyer", (started ? "" : "(not started) ") + eventName + " " + values);
    }
}
