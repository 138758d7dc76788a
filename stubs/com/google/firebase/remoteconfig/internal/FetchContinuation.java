// Stand-in for Remote Config's fetch step: keeps the cached fetch while it is younger than the
// minimum interval, else fetches from the config server, which is not here, so the fetched cache
// stays as it is. The last fetch time is recorded either way.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    public final ConfigFetchHandler handler;
    public final long minimumIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler handler, long minimumIntervalSeconds, int kind) {
        this.handler = handler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) {
        long now = System.currentTimeMillis();
        long last = handler.frcMetadata.frcMetadata.getLong("last_fetch_time_in_millis", 0L);
        // Records the time but calls no server, so the cached result always comes back; Firebase
        // fetches new values here.
        if (cached.getResult() == null || now - last >= minimumIntervalSeconds * 1000) {
            handler.frcMetadata.frcMetadata.edit().putLong("last_fetch_time_in_millis", now).apply();
        }
        return Tasks.forResult(cached.getResult());
    }
}
