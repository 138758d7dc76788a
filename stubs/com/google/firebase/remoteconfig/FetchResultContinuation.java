// Stand-in for Remote Config's activate step: the fetched values become the active ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class FetchResultContinuation implements SuccessContinuation<Object, Boolean> {
    public final FirebaseRemoteConfig config;

    public FetchResultContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Object ignored) {
        ConfigContainer fetched = config.fetchHandler.fetchedConfigsCache.get().getResult();
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        // True even when the fetched values are no newer than the active ones, where Firebase
        // returns false.
        return config.activatedConfigsCache.put(fetched).onSuccessTask(config.executor, c -> Tasks.forResult(true));
    }
}
