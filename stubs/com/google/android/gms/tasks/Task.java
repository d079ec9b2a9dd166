// Stands in for Google Play services Tasks' Task: a result that completes once and then runs its listeners (readable and obfuscated names).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    /** Completes once; later calls are ignored and return false. Pending listeners then run. */
    protected final boolean complete(TResult value, Exception failure, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = cancel;
            result = value;
            exception = failure;
            toRun = new ArrayList<>(pending);
            pending.clear();
            notifyAll();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    private void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * A canceled task with no exception returns its stored result here, unlike Play services,
     * which throws CancellationException.
     */
    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // The listener runs on the thread that completes the task, or at once on the caller's
        // thread if the task is already complete, unlike Play services, which runs a listener
        // added without an executor on the main thread.
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    /** continueWith: the continuation's value, or its exception, completes the new task. */
    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                next.complete(continuation.then(this), null, false);
            } catch (Exception e) {
                next.complete(null, e, false);
            }
        }));
        return next;
    }

    /** continueWithTask: the new task follows the task the continuation returns. */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                Task<R> inner = continuation.then(this);
                inner.whenComplete(() -> next.complete(inner.result, inner.exception, inner.canceled));
            } catch (Exception e) {
                next.complete(null, e, false);
            }
        }));
        return next;
    }

    // The shrunk names its callers use.
    public boolean k() {
        return isSuccessful();
    }

    public boolean i() {
        return isCanceled();
    }

    public Exception g() {
        return getException();
    }

    public <R> Task<R> e(Executor executor, Continuation<TResult, R> continuation) {
        return continueWith(executor, continuation);
    }

    public <R> Task<R> f(Executor executor, Continuation<TResult, Task<R>> continuation) {
        return continueWithTask(executor, continuation);
    }
}
