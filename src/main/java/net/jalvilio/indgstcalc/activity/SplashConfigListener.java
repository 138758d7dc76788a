/*
 * Decides, after the config task completes, whether the splash gives way to MainActivity or stops
 * on an update dialog. It reads the "app_update_config" string from the activity's remoteConfig,
 * parses it with Gson and compares the minimum supported version with the installed version code.
 * The task passed in is not inspected, and any failure along the way continues to MainActivity.
 */
package net.jalvilio.indgstcalc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import net.jalvilio.indgstcalc.R;
import net.jalvilio.indgstcalc.model.AppUpdateClass;

/**
 * Runs once the config chain completes: when the update config asks for a newer app than this one,
 * a dialog says so and the splash stays; else MainActivity starts and the splash finishes.
 */
public class SplashConfigListener implements OnCompleteListener<Object> {
    public final SplashScreenActivity activity;

    public SplashConfigListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Object> task) {
        AppUpdateClass.ForceUpdateConfig force = null;
        int versionCode = 0;
        int minVersion = 0;
        try {
            // Gson returns null for empty JSON text, which the null check on the next line
            // handles.
            AppUpdateClass update = new Gson().fromJson(activity.remoteConfig.getString("app_update_config"), AppUpdateClass.class);
            force = update == null ? null : update.getForceUpdateConfig();
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // A minimum version that is missing or not a number goes on to MainActivity, like bad JSON.
            minVersion = force == null ? 0 : Integer.parseInt(force.getMinAppVersionSupported().trim());
        } catch (Exception e) {
            // Any exception, such as a missing package or bad JSON, clears force so the check
            // below lets the app continue.
            force = null;
        }
        // Only a strictly greater minimum blocks: a minimum of 42 stops version code 41, while 42
        // goes on.
        if (force != null && minVersion > versionCode) {
            // The dialog cannot be cancelled, and its button opens the store link through an
            // ACTION_VIEW intent; this path never starts MainActivity or finishes the splash.
            new AlertDialog.Builder(activity)
                    .setTitle(force.getTitle())
                    .setMessage(force.getMessage())
                    .setCancelable(false)
                    .setPositiveButton(force.getCta(), (dialog, which) -> activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.store_link)))))
                    .show();
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the splash keeps Back in MainActivity from returning to it.
        activity.finish();
    }
}
