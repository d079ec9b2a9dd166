// Stand-in for the Play Billing internal bundle helper (shrunk to o_2): reads the debug message of a service reply
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class o_2 {
    /** The reply's "DEBUG_MESSAGE", or "" when the bundle has none (logged under tag). */
    public static String f(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.v(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        if (message == null) {
            Log.v(tag, "getDebugMessageFromBundle() got null response code, assuming OK");
            return "";
        }
        if (message instanceof String) {
            return (String) message;
        }
        Log.v(tag, "Unexpected type for debug message: " + message.getClass().getName());
        return "";
    }
}
