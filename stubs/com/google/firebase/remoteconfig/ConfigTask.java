// Stand-in for Remote Config's set-settings call: stores the settings.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class ConfigTask implements Callable<Void> {
    public final FirebaseRemoteConfig config;
    public final FirebaseRemoteConfigSettings settings;

    public ConfigTask(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // This saves only the fetch interval; Firebase also stores the fetch timeout.
        config.fetchHandler.frcMetadata.frcMetadata.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
        return null;
    }
}
