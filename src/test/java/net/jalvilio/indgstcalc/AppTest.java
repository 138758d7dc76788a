/*
 * Base for Robolectric UI tests. Each test starts MainActivity through startMain or openMenu,
 * drives it with tap, type and keys, and reads results with text, shown and latestToast. Every
 * interaction ends by running the work queued on the main looper, so assertions see the state
 * after listeners and posted tasks. resetAppState restores the static AppFlags and other static
 * fields before each test, because statics are not reset with the activity.
 */
package net.jalvilio.indgstcalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calc.ads.AdPolicy;
import app.calc.config.AppFlags;
import net.jalvilio.indgstcalc.activity.MainActivity;

/** Starts the app as its launcher does, and taps and reads its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Activity activity;

    @Before
    public void resetAppState() {
        AppFlags.currentScreen = "calculator";
        AppFlags.kfcValue = "0";
        AppFlags.customGst = "0";
        AppFlags.numberFormat = "0";
        AppFlags.defaultView = "calculator";
        AppFlags.numberFormatStyle = AppFlags.formatDefault;
        AppFlags.soundEnabled = false;
        AppFlags.vibrateEnabled = false;
        // These static lists are emptied so entries from one test cannot reach the next.
        com.mopub.mobileads.MoPubRewardedAds.loaded.clear();
        e.a.a.a.BillingClient.purchases.clear();
        AdPolicy.instance = null;
        AppFlags.categories = new java.util.ArrayList<>();
    }

    public android.content.SharedPreferences prefs() {
        // Tests write settings here before startMain so they are in place when MainActivity
        // starts.
        return d.u.j_2.a(RuntimeEnvironment.getApplication());
    }

    public MainActivity startMain() {
        // setup drives the activity through create, start and resume and makes it visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = main;
        idle();
        return main;
    }

    /** Starts MainActivity and opens the menu once the activity has built its entries. */
    public MainActivity openMenu() throws InterruptedException {
        MainActivity main = startMain();
        // Polls at most 100 times 20 ms, about two seconds, and taps the menu even if the list is
        // still empty.
        for (int i = 0; i < 100 && AppFlags.categories.isEmpty(); i++) Thread.sleep(20);
        tap(R.id.more);
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public <T extends View> T view(int id) {
        T v = activity.findViewById(id);
        // Fails at once with the missing id, instead of with a NullPointerException later.
        if (v == null) throw new AssertionError("no view " + id);
        return v;
    }

    public void tap(int id) {
        view(id).performClick();
        // Running the looper after the click lets work posted by the listener finish before the
        // test reads anything.
        idle();
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        // setText already fires text watchers; idle runs whatever they post.
        idle();
    }

    public Object shown() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the keys with these view id names. */
    public void keys(String names) {
        // Names are split on single spaces and looked up as id resources of the app's own package.
        for (String key : names.split(" ")) {
            tap(activity.getResources().getIdentifier(key, "id", activity.getPackageName()));
        }
    }

    public String latestToast() {
        // Returns the text of the newest toast that Robolectric recorded.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
