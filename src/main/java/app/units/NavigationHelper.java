/*
 * Helps MainActivity with three jobs: placing a fragment in the fragment_container view, checking
 * whether the active network is mobile or Wi-Fi, and opening a URL through a view intent that
 * carries Custom Tabs extras. A fragment can go on top of the current one with a back-stack entry,
 * or in its place without one. The fragment methods take the activity on every call, but openUrl
 * reads the context field, so an instance made with the no-argument constructor needs context set
 * before openUrl. The network check and the URL launch catch their own exceptions instead of
 * throwing.
 */
package app.units;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import net.jalvilio.indgstcalc.R;
import net.jalvilio.indgstcalc.activity.MainActivity;

public class NavigationHelper {

    /**
     * Only openUrl reads this field, since isNetworkConnected uses its own parameter. If it is
     * null, openUrl fails inside its try block and only prints the stack trace.
     */
    public Context context;

    public NavigationHelper() {
	}

    public NavigationHelper(Context context) {
        this.context = context;
    }

    public void addFragment(MainActivity activity, Fragment fragmentInstance) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // add keeps any fragment already in the container under the new one. The unnamed
        // back-stack entry lets Back pop the new fragment off again.
        FragmentTransaction transaction = new BackStackRecord(manager);
        transaction.add(R.id.fragment_container, fragmentInstance);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public boolean isNetworkConnected(Context context) {
        // Returns true only when the active network's type is mobile or Wi-Fi. No active network,
        // any other type, or an exception while reading the system service all give false.
        int[] networkTypes = { ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_WIFI };

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int networkType : networkTypes) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.getType() == networkType) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public void openUrl(String url) {
        try {
            boolean isInstalled = false;
            PackageManager pm = context.getPackageManager();
            String packageName = "com.android.chrome";
            try {
                // The lookup throws NameNotFoundException when the package is absent, which leaves
                // isInstalled false.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                isInstalled = true;

            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }

            // Custom tab intent with enter and exit animations
            if (isInstalled)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The start animation goes to startActivity as options. The exit animation travels
                // inside the intent under the Custom Tabs exit key, for the receiving browser to
                // play when the tab closes.
                Bundle startAnimation = ActivityOptions.makeCustomAnimation(context, 2130772002, 2130772003).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                        ActivityOptions.makeCustomAnimation(context, 2130772001, 2130772004).toBundle());
                // A new intent never has this extra, so a null binder is always stored under the
                // session key.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionExtras = new Bundle();
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionExtras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtras(new Bundle());
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                // Pinning the intent to the package checked above is the only difference from the
                // else branch.
                intent.setPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                ContextCompat.startActivity(context, intent, startAnimation);
            }
            else
            {
                // Same intent without setPackage, so the system resolves the URL to whichever
                // installed app can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle startAnimation = ActivityOptions.makeCustomAnimation(context, 2130772002, 2130772003).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                        ActivityOptions.makeCustomAnimation(context, 2130772001, 2130772004).toBundle());
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionExtras = new Bundle();
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionExtras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtras(new Bundle());
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                ContextCompat.startActivity(context, intent, startAnimation);
            }
        } catch (Exception e) {
            // A failure here, such as no app able to handle the URL, is only printed, and the
            // caller gets nothing to check.
            e.printStackTrace();
        }
    }

    public void replaceFragment(MainActivity activity, Fragment fragmentInstance) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = new BackStackRecord(manager);
        // replace removes whatever the container holds, and without addToBackStack, Back does not
        // return to the previous fragment.
        transaction.replace(R.id.fragment_container, fragmentInstance);
        transaction.commit();
    }
}
