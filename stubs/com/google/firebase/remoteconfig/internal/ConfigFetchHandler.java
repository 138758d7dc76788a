// Stand-in for Remote Config's fetch handler: its settings, fetched cache and executor.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    public final ConfigMetadataClient frcMetadata;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final Executor executor;

    public ConfigFetchHandler(Context context, Executor executor) {
        // This uses one fixed settings file, unlike Firebase's per-app, per-namespace one.
        frcMetadata = new ConfigMetadataClient(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
        this.executor = executor;
    }
}
