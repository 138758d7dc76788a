// Stand-in for Play services' Tasks.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Tasks {
    /** call: runs the callable on the executor. */
    public static <T> Task<T> c(Callable<T> callable, Executor executor) {
        Task<T> task = new Task<>();
        executor.execute(() -> {
            try {
                task.finish(callable.call(), null);
            } catch (Exception e) {
                task.finish(null, e);
            }
        });
        return task;
    }

    /** forResult: a done task. */
    public static <T> Task<T> e(T result) {
        Task<T> task = new Task<>();
        task.finish(result, null);
        return task;
    }
}
