// Stands in for the Facebook SDK's ProtectedModeManager (shrunk to e): a the instance, b enabled, c the standard parameters; a() loads them.
package com.facebook.appevents.integrity;

import java.util.HashSet;

public final class e {
    public static final e a = new e();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();

    public void a() {
        HashSet<String> params = settings.SettingsUtils.toStringSet(Settings.current() == null ? null : Settings.current().protectedModeParams);
        c = params == null ? new HashSet<>() : params;
    }
}
