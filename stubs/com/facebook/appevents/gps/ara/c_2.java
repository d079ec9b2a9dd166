// Stands in for the Facebook SDK's GpsAraTriggersManager (shrunk to c_2): enabled flag, client and trigger endpoint.
package com.facebook.appevents.gps.ara;

import attribution.AttributionClient;

public final class c_2 {
    public static boolean c;
    public static AttributionClient d;
    public static String e;
}
