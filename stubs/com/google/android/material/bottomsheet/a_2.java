// Stands in for a shrunk lambda parked in the Material bottom sheet package (a_2): kind 4 runs a Crashlytics crash task as a continuation.
package com.google.android.material.bottomsheet;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class a_2 implements Continuation<Object, Task<Object>> {
    public final Object a;

    public a_2(Object a, int kind) {
        this.a = a;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return ((com.google.firebase.crashlytics.internal.common.h) a).call();
    }
}
