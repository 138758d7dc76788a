// Stand-in for Remote Config's set-settings call (obfuscated i8.ConfigTask): stores the settings.
package i8;

import androidx.emoji2.text.ConfigSettings;

import java.util.concurrent.Callable;

import l8.RemoteConfig;

public class ConfigTask implements Callable<Void> {
    public final RemoteConfig config;
    public final ConfigSettings settings;

    public ConfigTask(int kind, RemoteConfig config, ConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.g.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.b).commit();
        return null;
    }
}
