// Stand-in for a Google Mobile Ads internal helper (tu) that builds the app's notification channel.
package com.google.android.gms.internal.ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class tu {
    public static final String CHANNEL_ID = "ultra_vpn";
    private static String name;

    /** Prepares the channel's name. */
    public static void m() {
        name = "VPN";
    }

    /** A fresh low-importance channel. */
    public static NotificationChannel b() {
        return new NotificationChannel(CHANNEL_ID, name == null ? CHANNEL_ID : name, NotificationManager.IMPORTANCE_LOW);
    }

    /** No badge for the channel. */
    public static void o(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /** Silent channel: no vibration. */
    public static void A(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
