// Stand-in for Firebase's app container (obfuscated c6.AppContainer): made from the Application
// context, it hands out the components the app asks for.
package c6;

import android.app.ActivityThread;
import android.content.Context;

import l8.RemoteConfigProvider;

public class AppContainer {
    public static AppContainer instance;
    public final Context context;
    public RemoteConfigProvider remoteConfigProvider;

    public AppContainer(Context context) {
        this.context = context;
    }

    /** The default instance. */
    public static synchronized AppContainer d() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app) {
            instance = new AppContainer(app);
        }
        return instance;
    }

    /** A component. */
    public synchronized Object c(Class<?> type) {
        if (type == RemoteConfigProvider.class) {
            if (remoteConfigProvider == null) remoteConfigProvider = new RemoteConfigProvider(context);
            return remoteConfigProvider;
        }
        throw new IllegalArgumentException("No component " + type.getName());
    }
}
