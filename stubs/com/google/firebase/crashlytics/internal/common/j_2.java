// Stands in for Firebase Crashlytics' internal CrashlyticsController (shrunk to j_2): the crashes it wrote and the reports it sent.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.concurrency.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class j_2 {
    /** The workers; a is the common worker. */
    public static final class Workers {
        public final b_2 a;

        Workers(Executor executor) {
            this.a = new b_2(executor);
        }
    }

    /** The report coordinator: l() sends every pending report. */
    public final class Reports {
        public Task l(b_2 worker, String sessionId) {
            synchronized (j_2.this) {
                sent.addAll(pending);
                int count = pending.size();
                pending.clear();
                return Tasks.forResult(count);
            }
        }
    }

    /** The unsent-reports action; c() completes it. */
    public static final class Action {
        public void c(Object value) {
        }
    }

    public final Workers e_2;
    public final Reports m = new Reports();
    public final Action q = new Action();
    public final List<String> pending = new ArrayList<>();
    public final List<String> sent = new ArrayList<>();

    public j_2(Executor executor) {
        this.e_2 = new Workers(executor);
    }

    /** Writes the crash as a pending report. */
    public synchronized void writeFatal(long timeMillis, Throwable throwable, Thread thread) {
        pending.add(timeMillis + " " + thread.getName() + " " + throwable);
    }

    /** Finalizes the open session: nothing more to write here. */
    public static Task a(j_2 controller) {
        return Tasks.forResult(null);
    }
}
