// Stands in for the Facebook SDK's MACARuleMatchingManager (shrunk to d): a the instance, b enabled, c the rules.
package com.facebook.appevents.integrity;

import org.json.JSONArray;

public final class d {
    public static final d a = new d();
    public static boolean b;
    public static JSONArray c;
}
