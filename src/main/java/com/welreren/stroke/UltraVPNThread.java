package com.welreren.stroke;

import android.os.Handler;
import android.os.Looper;

import com.welreren.stroke.core.UltraVPNService;
import com.welreren.stroke.core.UltraVpnStatus;

import openvpn.OpenVpnDaemon;

/**
 * One VPN session of UltraVPNService: runs the OpenVPN daemon on its own thread, sets up its TUN
 * interface from the profile and passes its states to UltraVpnStatus.
 */
public class UltraVPNThread implements OpenVpnDaemon.Host {
    private final UltraVPNService service;
    private final UltraProfile profile;
    private final OpenVpnDaemon daemon;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UltraVPNThread(UltraVPNService service, UltraProfile profile) {
        this.service = service;
        this.profile = profile;
        this.daemon = new OpenVpnDaemon(profile.mServerName, Integer.parseInt(profile.mServerPort), this);
    }

    public void start() {
        new Thread(new ThreadAction(this, 0), "UltraVPNThread").start();
    }

    /** Runs the daemon until it is stopped, then ends the session on the main thread. */
    static void runDaemon(UltraVPNThread thread) {
        thread.daemon.run();
        thread.mainHandler.post(new ThreadAction(thread, 2));
    }

    static void endSession(UltraVPNThread thread) {
        thread.service.onSessionEnded(thread);
    }

    /** Tells the listeners which profile is connected, on the main thread once the tunnel is up. */
    static void reportConnected(UltraVPNThread thread) {
        if (thread.service.isCurrent(thread))
            UltraVpnStatus.setConnectedVPNProfile(thread.profile.getUUIDString());
    }

    public void stop() {
        daemon.stop();
    }

    @Override
    public void onState(String state, String message) {
        // A replaced session's states are dropped so they don't mix with the one that replaced it.
        if (!service.isCurrent(this))
            return;
        UltraVpnStatus.updateStateString(state, message);
        if ("CONNECTED".equals(state))
            mainHandler.post(new ThreadAction(this, 3));
    }

    /** All traffic goes through the tunnel unless the default route is off; excluded routes and the listed apps bypass it. */
    @Override
    public OpenVpnDaemon.Tun openTun() {
        OpenVpnDaemon.Tun tun = new OpenVpnDaemon.Tun(profile.mName);
        if (profile.mUseDefaultRoute)
            tun.addRoute("0.0.0.0/0");
        if (profile.mExcludedRoutes != null) {
            for (String route : profile.mExcludedRoutes.split("\n")) {
                if (!route.trim().isEmpty())
                    tun.excludeRoute(route.trim());
            }
        }
        if (profile.mAllowedAppsVpnAreDisallowed) {
            for (String app : profile.mAllowedAppsVpn)
                tun.addDisallowedApplication(app);
        }
        tun.establish();
        return tun;
    }
}
