// Stands in for Firebase Crashlytics' internal crash task (shrunk to h): writes the crash, then sends reports when the settings allow.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.settings.b_2;

import app.adapters.MultiAdapter;

public final class h {
    public final j_2 f;
    public final long a;
    public final Throwable b;
    public final Thread c;
    public final b_2 d;

    public h(j_2 controller, long timeMillis, Throwable throwable, Thread thread, b_2 settingsProvider) {
        this.f = controller;
        this.a = timeMillis;
        this.b = throwable;
        this.c = thread;
        this.d = settingsProvider;
    }

    public Task call() {
        f.writeFatal(a, b, c);
        return new MultiAdapter(this, "crash").e(d.b());
    }
}
