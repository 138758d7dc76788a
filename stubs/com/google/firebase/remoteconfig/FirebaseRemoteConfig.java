// Stand-in for Firebase Remote Config: defaults, fetched and active values in caches. The config
// server is not here, so a fetch keeps what the fetched cache holds.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public final Context context;
    /**
     * Runs tasks on the calling thread, where Firebase uses a background executor.
     */
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        fetchHandler = new ConfigFetchHandler(context, executor);
    }

    /** The active value of a key, else its default, else "". */
    public String getString(String key) {
        for (ConfigCacheClient cache : new ConfigCacheClient[]{activatedConfigsCache, defaultConfigsCache}) {
            ConfigContainer container = cache.get().getResult();
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return "";
    }
}
