// Stand-in for Remote Config's fetch handler: its settings, fetched cache and executor.
package m8;

import android.content.Context;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** Default minimum fetch interval in seconds. */
    public static final long j = 43200L;
    public final ConfigMetadata h;
    /** Fetched values. */
    public final ConfigCacheClient f = new ConfigCacheClient();
    public final Executor c;

    public ConfigFetchHandler(Context context, Executor executor) {
        h = new ConfigMetadata(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
        c = executor;
    }
}
