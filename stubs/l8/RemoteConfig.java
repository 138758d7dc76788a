// Stand-in for Firebase Remote Config (obfuscated l8.RemoteConfig): defaults, fetched and active
// values in caches. The config server is not here, so a fetch keeps what the fetched cache holds.
package l8;

import android.content.Context;

import java.util.concurrent.Executor;

import m8.ConfigCacheClient;
import m8.ConfigContainer;
import m8.ConfigFetchHandler;

public class RemoteConfig {
    public final Context a;
    public final Executor c = Runnable::run;
    /** Defaults. */
    public final ConfigCacheClient f = new ConfigCacheClient();
    public final ConfigFetchHandler g;
    /** Activated values. */
    public final ConfigCacheClient activated = new ConfigCacheClient();

    public RemoteConfig(Context context) {
        a = context;
        g = new ConfigFetchHandler(context, c);
    }

    /** The active value of a key, else its default, else "". */
    public String getString(String key) {
        for (ConfigCacheClient cache : new ConfigCacheClient[]{activated, f}) {
            ConfigContainer container = cache.b().getResult();
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return "";
    }
}
