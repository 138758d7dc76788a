// Stand-in for Play services' Task: a result that completes once, with continuations and listeners.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    public boolean complete;
    public T result;
    public Exception exception;
    public final List<Runnable> whenDone = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return isComplete() && exception == null;
    }

    public T getResult() {
        // This gives null before completion or after failure here, while the library throws
        // IllegalStateException or RuntimeExecutionException.
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void finish(T value, Exception error) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) return;
            complete = true;
            result = value;
            exception = error;
            run = new ArrayList<>(whenDone);
            whenDone.clear();
        }
        for (Runnable r : run) r.run();
    }

    public void whenDone(Runnable r) {
        synchronized (this) {
            if (!complete) {
                whenDone.add(r);
                return;
            }
        }
        r.run();
    }

    /** Hands on the outcome of another task. */
    public void follow(Task<T> other) {
        other.whenDone(() -> finish(other.result, other.exception));
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenDone(() -> executor.execute(() -> {
            try {
                next.follow(continuation.then(this));
            } catch (Exception e) {
                next.finish(null, e);
            }
        }));
        return next;
    }

    /**
     * This runs the continuation inline on the completing thread, while the library uses the main
     * thread.
     */
    public <R> Task<R> onSuccessTask(SuccessContinuation<? super T, R> continuation) {
        return onSuccessTask(Runnable::run, continuation);
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<? super T, R> continuation) {
        return continueWithTask(executor, task -> {
            if (task.exception != null) {
                Task<R> failed = new Task<>();
                failed.finish(null, task.exception);
                return failed;
            }
            return continuation.then(task.result);
        });
    }

    /** Runs the listener on the main thread once done. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored here, while the library removes the listener when that activity
        // stops.
        Handler main = new Handler(Looper.getMainLooper());
        whenDone(() -> main.post(() -> listener.onComplete(this)));
        return this;
    }
}
