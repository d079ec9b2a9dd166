// Stands in for the Facebook SDK's RedactedEventsManager (shrunk to f): a the instance, b enabled, c the redacted events; a() loads them.
package com.facebook.appevents.integrity;

import java.util.HashSet;

public final class f {
    public static final f a = new f();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();

    public void a() {
        HashSet<String> events = settings.SettingsUtils.toStringSet(Settings.current() == null ? null : Settings.current().redactedEvents);
        c = events == null ? new HashSet<>() : events;
    }
}
