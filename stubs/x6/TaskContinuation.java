// Stand-in for a Play services step (obfuscated x6.TaskContinuation) that ends with a done task.
package x6;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TaskContinuation implements SuccessContinuation<Object, Object> {
    public TaskContinuation(int kind) {
    }

    @Override
    public Task<Object> then(Object result) {
        return Tasks.e(null);
    }
}
