package com.welreren.stroke.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.welreren.stroke.IOpenVPNServiceInternal;
import com.welreren.stroke.ThreadAction;
import com.welreren.stroke.UltraProfile;
import com.welreren.stroke.UltraVPNThread;

/**
 * Runs one VPN session at a time. Started by UltraLaunch with a profile; bound with the
 * START_SERVICE action for stopVPN; stops on the SERVICE_CLOSE broadcast.
 */
public class UltraVPNService extends VpnService {
    private volatile UltraVPNThread vpnThread;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return UltraVPNService.this.stopVPN(replaceConnection);
        }
    };

    // StartCountDown sends this when the session time runs out.
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopVPN(false);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.welreren.stroke.core.SERVICE_CLOSE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(closeReceiver, filter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(closeReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if ("START_SERVICE".equals(intent.getAction()))
            return binder;
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UltraProfile profile = intent == null ? null : UltraProfileManager.get(intent.getStringExtra(UltraLaunch.EXTRA_PROFILE_UUID));
        if (profile == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Log.i("UltraVPNService", "start " + profile.mName + ": " + intent.getStringExtra(UltraLaunch.EXTRA_START_REASON));
        UltraVPNThread old = vpnThread;
        // Without replace, a running session is kept.
        if (old != null && !intent.getBooleanExtra(UltraLaunch.EXTRA_REPLACE, true))
            return START_NOT_STICKY;
        vpnThread = new UltraVPNThread(this, profile);
        if (old != null)
            old.stop();
        vpnThread.start();
        return START_NOT_STICKY;
    }

    /** Stops the running session off the calling thread; false when none runs. */
    public boolean stopVPN(boolean replaceConnection) {
        UltraVPNThread thread = vpnThread;
        if (thread == null)
            return false;
        // When a new connection follows, the ending session is detached so its states are dropped.
        if (replaceConnection)
            vpnThread = null;
        new Thread(new ThreadAction(thread, 1)).start();
        return true;
    }

    public boolean isCurrent(UltraVPNThread thread) {
        return vpnThread == thread;
    }

    public void onSessionEnded(UltraVPNThread thread) {
        if (vpnThread == thread) {
            vpnThread = null;
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(closeReceiver);
        UltraVPNThread thread = vpnThread;
        if (thread != null)
            thread.stop();
        super.onDestroy();
    }
}
