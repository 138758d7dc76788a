// Stand-in for Remote Config's activate step (obfuscated l8.FetchResultContinuation): the fetched
// values become the active ones.
package l8;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import m8.ConfigContainer;

public class FetchResultContinuation implements SuccessContinuation<Object, Boolean> {
    public final RemoteConfig config;

    public FetchResultContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Object ignored) {
        ConfigContainer fetched = config.g.f.b().getResult();
        if (fetched == null) {
            return com.google.android.gms.tasks.Tasks.e(false);
        }
        return config.activated.c(fetched).q(config.c, c -> com.google.android.gms.tasks.Tasks.e(true));
    }
}
