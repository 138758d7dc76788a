// Stand-in for Remote Config's component: holds the default FirebaseRemoteConfig.
package com.google.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {
    public final Context context;
    public FirebaseRemoteConfig config;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /** The default FirebaseRemoteConfig. */
    public synchronized FirebaseRemoteConfig getDefault() {
        if (config == null) config = new FirebaseRemoteConfig(context);
        return config;
    }
}
