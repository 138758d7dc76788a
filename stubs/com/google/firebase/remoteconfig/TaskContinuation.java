// Stand-in for a Remote Config step that ends with a done task.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TaskContinuation implements SuccessContinuation<Object, Object> {
    @Override
    public Task<Object> then(Object result) {
        return Tasks.forResult(null);
    }
}
