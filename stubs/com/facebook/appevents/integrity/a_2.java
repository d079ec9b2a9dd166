// Stands in for the Facebook SDK's BannedParamManager (shrunk to a_2): a the instance, b enabled, c the banned parameters.
package com.facebook.appevents.integrity;

import java.util.HashSet;

public final class a_2 {
    public static final a_2 a = new a_2();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();
}
