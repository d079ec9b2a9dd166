// Stands in for the Facebook SDK's BlocklistEventsManager (shrunk to b_2): a the instance, b enabled, c the blocked events.
package com.facebook.appevents.integrity;

import java.util.Set;

public final class b_2 {
    public static final b_2 a = new b_2();
    public static boolean b;
    public static Set<String> c;
}
