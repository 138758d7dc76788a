// Stand-in for Remote Config's cache of one set of values (defaults, fetched or active).
package m8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public ConfigContainer container;

    /** Puts a container. */
    public synchronized Task<ConfigContainer> c(ConfigContainer value) {
        container = value;
        return Tasks.e(value);
    }

    /** Gets the container, or null. */
    public synchronized Task<ConfigContainer> b() {
        return Tasks.e(container);
    }
}
