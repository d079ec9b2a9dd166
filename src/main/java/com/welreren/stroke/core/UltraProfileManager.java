package com.welreren.stroke.core;

import android.content.Context;

import com.welreren.stroke.UltraProfile;

/**
 * Keeps the profile being started until UltraVPNService picks it up by its UUID.
 */
public class UltraProfileManager {
    private static UltraProfile tmpProfile;

    public static void setTemporaryProfile(Context context, UltraProfile profile) {
        tmpProfile = profile;
    }

    public static UltraProfile get(String uuid) {
        UltraProfile profile = tmpProfile;
        return profile != null && profile.getUUIDString().equals(uuid) ? profile : null;
    }
}
