// Stand-in for Remote Config's component (obfuscated l8.RemoteConfigProvider).
package l8;

import android.content.Context;

public class RemoteConfigProvider {
    public final Context context;
    public RemoteConfig config;

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    /** The default RemoteConfig. */
    public synchronized RemoteConfig c() {
        if (config == null) config = new RemoteConfig(context);
        return config;
    }
}
