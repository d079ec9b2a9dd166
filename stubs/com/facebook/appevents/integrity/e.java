// Stands in for the Facebook SDK's ProtectedModeManager (shrunk to e): a the instance, b enabled; a() loads its standard parameters, which nothing reads here.
package com.facebook.appevents.integrity;

public final class e {
    public static final e a = new e();
    public static boolean b;

    public void a() {
    }
}
