// Stands in for Firebase Crashlytics' internal Settings (shrunk to a_2): the parsed settings values.
package com.google.firebase.crashlytics.internal.settings;

public final class a_2 {
    public final long expiresAtMillis;
    public final int settingsVersion;
    public final int cacheDuration;
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final int maxCustomExceptionEvents;

    public a_2(long expiresAtMillis, int settingsVersion, int cacheDuration, boolean collectReports,
               boolean collectAnrs, int maxCustomExceptionEvents) {
        this.expiresAtMillis = expiresAtMillis;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
