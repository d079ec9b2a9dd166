/*
 * Starts UltraVPNService for a profile. The intent carries only the profile's UUID, a start reason
 * and the replace flag. The service looks the profile up again through UltraProfileManager, so the
 * profile must be stored there first.
 */
package com.welreren.stroke.core;

import android.content.Context;
import android.content.Intent;

import com.welreren.stroke.UltraProfile;

public class UltraLaunch {
    /**
     * UltraVPNService.onStartCommand reads these keys. It treats a missing replace extra as true.
     */
    static final String EXTRA_PROFILE_UUID = "com.welreren.stroke.profileUUID";
    static final String EXTRA_START_REASON = "com.welreren.stroke.startReason";
    static final String EXTRA_REPLACE = "com.welreren.stroke.replace";

    /** Asks UltraVPNService to start the profile stored by UltraProfileManager.setTemporaryProfile. */
    public static void startOpenVpn(UltraProfile profile, Context context, String startReason, boolean replaceRunningVpn) {
        Intent intent = new Intent(context, UltraVPNService.class)
                .putExtra(EXTRA_PROFILE_UUID, profile.getUUIDString())
                .putExtra(EXTRA_START_REASON, startReason)
                .putExtra(EXTRA_REPLACE, replaceRunningVpn);
        context.startService(intent);
    }
}
