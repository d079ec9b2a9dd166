// Stands in for Firebase Crashlytics' internal CrashlyticsWorker (shrunk to b_2): its executor and the tail task new work chains onto.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class b_2 {
    public final Executor a;
    public final Object c = new Object();
    public Task d = Tasks.forResult(null);

    public b_2(Executor executor) {
        this.a = executor;
    }
}
