// Stands in for Firebase Crashlytics' internal SettingsProvider (shrunk to b_2): the current settings.
package com.google.firebase.crashlytics.internal.settings;

public interface b_2 {
    a_2 b();
}
