// Stand-in for Play's in-app-update manager: no store here, so it only keeps the context.
package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * A class that holds only the context, unlike Play Core's AppUpdateManager interface.
 */
public class AppUpdateManager {
    public final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }
}
