// Stand-in for Remote Config's stored settings and fetch times.
package m8;

import android.content.SharedPreferences;

public class ConfigMetadata {
    public final SharedPreferences a;

    public ConfigMetadata(SharedPreferences preferences) {
        a = preferences;
    }
}
