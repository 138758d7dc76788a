// Stand-in for Remote Config's cache of one set of values (defaults, fetched or active).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public ConfigContainer container;

    public synchronized Task<ConfigContainer> put(ConfigContainer value) {
        // Held in memory only; Firebase also persists it to disk.
        container = value;
        return Tasks.forResult(value);
    }

    /** The container, or null. */
    public synchronized Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }
}
