// Stands in for Firebase Crashlytics' internal Utils (shrunk to v_2): waits for a task for at most 3 seconds.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeoutException;

public final class v_2 {
    public static Object a(Task task) throws Exception {
        long end = System.currentTimeMillis() + 3000L;
        synchronized (task) {
            while (!task.isComplete()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                task.wait(left);
            }
        }
        if (task.getException() != null) {
            throw task.getException();
        }
        return task.getResult();
    }
}
