// Stands in for Firebase Crashlytics' internal Settings (shrunk to a_2): the parsed settings values.
package com.google.firebase.crashlytics.internal.settings;

public final class a_2 {
    public final int settingsVersion;
    public final int cacheDuration;
    public final boolean collectAnrs;

    public a_2(int settingsVersion, int cacheDuration, boolean collectAnrs) {
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
        this.collectAnrs = collectAnrs;
    }
}
