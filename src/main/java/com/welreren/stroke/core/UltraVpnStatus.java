/*
 * Keeps the daemon's last state, its message and its derived level in static fields, and pushes
 * every update to the registered listeners. UltraVPNThread calls updateStateString for each daemon
 * state, and calls setConnectedVPNProfile once the session is connected. Each state string maps
 * both to a ConnectionStatus and to a string resource. addStateListener replays the last state to
 * each new listener.
 */
package com.welreren.stroke.core;

import android.content.Intent;

import com.welreren.stroke.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the last state of the VPN daemon and passes each new one to the registered listeners.
 */
public class UltraVpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    /**
     * setConnectedVPNProfile is not synchronized. The copy-on-write list lets it iterate while
     * another thread adds a listener without a ConcurrentModificationException.
     */
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Before any update, the state is NOPROCESS. That maps to the noprocess string and
     * LEVEL_NOTCONNECTED, so isVPNActive starts out false.
     */
    private static String lastState = "NOPROCESS";
    private static String lastStateMessage = "";
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    /** True from the first connecting state until the session fails or ends. */
    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    /** A new listener is told the current state at once. */
    public static synchronized void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            // The callback runs while the class lock is held, so no state update can slip in
            // between adding the listener and replaying the state.
            listener.updateState(lastState, lastStateMessage, getLocalizedState(lastState), lastLevel, null);
        }
    }

    public static synchronized void updateStateString(String state, String message) {
        lastState = state;
        lastStateMessage = message;
        // The level is recomputed on every update. For example, WAIT gives no server reply yet and
        // ASSIGN_IP gives server replied. CONNECT_FAILED, DISCONNECTED or any unknown string gives
        // not connected, so isVPNActive turns false.
        lastLevel = getLevel(state);
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, getLocalizedState(state), lastLevel, null);
        }
    }

    public static void setConnectedVPNProfile(String uuid) {
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    private static ConnectionStatus getLevel(String state) {
        switch (state) {
            case "CONNECTED":
                return ConnectionStatus.LEVEL_CONNECTED;
            case "TCP_CONNECT":
            case "WAIT":
                return ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET;
            case "ASSIGN_IP":
                return ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED;
            default:
                return ConnectionStatus.LEVEL_NOTCONNECTED;
        }
    }

    private static int getLocalizedState(String state) {
        switch (state) {
            case "TCP_CONNECT":
                return R.string.state_tcp_connect;
            case "WAIT":
                return R.string.state_wait;
            case "ASSIGN_IP":
                return R.string.state_assign_ip;
            case "CONNECTED":
                return R.string.state_connected;
            case "CONNECT_FAILED":
                return R.string.state_connect_failed;
            case "DISCONNECTED":
                return R.string.state_disconnected;
            default:
                // Any state not listed here, including NOPROCESS, falls back to the noprocess
                // text. CONNECT_FAILED and DISCONNECTED keep their own text even though their
                // level is not connected.
                return R.string.state_noprocess;
        }
    }
}
