// Stand-in for Play's in-app-update manager factory (obfuscated i8.AppUpdateHelper): no store here.
package i8;

import android.content.Context;

public class AppUpdateHelper {
    public final Context context;

    public AppUpdateHelper(Context context) {
        this.context = context;
    }

    public static AppUpdateHelper a(Context context) {
        return new AppUpdateHelper(context.getApplicationContext());
    }
}
