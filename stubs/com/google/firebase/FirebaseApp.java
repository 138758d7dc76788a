// Stand-in for FirebaseApp: made from the Application context, it hands out the components the app
// asks for.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    public static FirebaseApp instance;
    public final Context context;
    public RemoteConfigComponent remoteConfigComponent;

    public FirebaseApp(Context context) {
        this.context = context;
    }

    /** The default instance. */
    public static synchronized FirebaseApp getInstance() {
        // Made on demand from the current Application, where real Firebase throws
        // IllegalStateException if it was never initialised.
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /** A component. */
    public synchronized <T> T get(Class<T> type) {
        if (type == RemoteConfigComponent.class) {
            if (remoteConfigComponent == null) remoteConfigComponent = new RemoteConfigComponent(context);
            return type.cast(remoteConfigComponent);
        }
        throw new IllegalArgumentException("No component " + type.getName());
    }
}
