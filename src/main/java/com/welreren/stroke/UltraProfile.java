package com.welreren.stroke;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.UUID;

/**
 * One VPN profile built from a config: the server to reach, routes and the apps that bypass the VPN.
 */
public class UltraProfile {
    public String mName;
    public boolean mUseDefaultRoute = true;
    public String mExcludedRoutes;
    public String mProfileCreator;
    public String mUsername;
    public String mPassword;
    public boolean mAllowedAppsVpnAreDisallowed;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public String mServerName;
    public String mServerPort = "1194";
    private final UUID mUuid = UUID.randomUUID();

    public String getUUIDString() {
        return mUuid.toString();
    }

    /** Returns R.string.no_error_found, or the id of the message saying what is wrong. */
    public int checkProfile(Context context) {
        if (TextUtils.isEmpty(mServerName))
            return R.string.remote_no_server_selected;
        try {
            int port = Integer.parseInt(mServerPort);
            if (port < 1 || port > 65535)
                return R.string.port_format_error;
        } catch (NumberFormatException e) {
            return R.string.port_format_error;
        }
        return R.string.no_error_found;
    }
}
