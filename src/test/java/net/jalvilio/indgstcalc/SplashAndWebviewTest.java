/*
 * Tests the splash screen's remote-config update check and the in-app web view. The splash helper
 * builds and idles a SplashScreenActivity, which either starts MainActivity and finishes or shows
 * a forced-update dialog. The fetch helper must run before the splash is built, because it seeds
 * the fetched config cache that the splash reads. The web view tests check the URL taken from the
 * intent extra, the default URL and the up button.
 */
package net.jalvilio.indgstcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldero.deeplinkhelper.activities.WebviewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import net.jalvilio.indgstcalc.activity.MainActivity;
import net.jalvilio.indgstcalc.activity.SplashScreenActivity;

public class SplashAndWebviewTest extends AppTest {

    /**
     * Builds the activity through setup and idles the looper, so any pending launch or dialog has
     * happened before the test checks.
     */
    public SplashScreenActivity splash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        return splash;
    }

    @Test
    public void splashStartsMainWithDefaults() {
        SplashScreenActivity splash = splash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ViewGroup splashView = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) splashView.getChildAt(0)).getDrawable();
        // The icon pixel at (24, 24) differs from the background colour, so the icon stands out on
        // the splash.
        assertNotEquals(((ColorDrawable) splashView.getBackground()).getColor(), icon.getBitmap().getPixel(24, 24));
        // The remote config keeps a minimum fetch interval of 3600 seconds. Its default
        // "app_update_config" already contains a forceUpdateConfig object.
        assertEquals(3600L, splash.remoteConfig.fetchHandler.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", 0));
        assertTrue(splash.remoteConfig.getString("app_update_config").contains("forceUpdateConfig"));
    }

    /**
     * Seeds the cache with an "app_update_config" JSON whose forceUpdateConfig object starts with
     * the given text. A non-empty argument must end with a comma to keep the JSON valid.
     */
    public void fetch(String forceUpdateConfig) throws Exception {
        String update = "{\"forceUpdateConfig\":{" + forceUpdateConfig + "\"title\":\"Update now\","
                + "\"message\":\"Old version\",\"cta\":\"Go to store\"}}";
        FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault().fetchHandler.fetchedConfigsCache.put(
                new ConfigContainer(new JSONObject().put("app_update_config", update), new Date(), new JSONArray(), new JSONObject()));
    }

    @Test
    public void fetchedUpdateConfigAboveThisVersionAsksForAnUpdate() throws Exception {
        // A minimum supported version of "5" counts as above the running app. The splash shows the
        // update dialog, stays open and starts nothing.
        fetch("\"minAppVersionSupported\":\"5\",");
        SplashScreenActivity splash = splash();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Old version", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Go to store", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The dialog's call-to-action button starts an ACTION_VIEW intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());
        // A version that does not parse ("v2") or a missing minimum both let the splash go on to
        // MainActivity as usual.
        for (String unreadable : new String[]{"\"minAppVersionSupported\":\"v2\",", ""}) {
            fetch(unreadable);
            splash = splash();
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void webviewLoadsThePageAndGoesBack() {
        // The page to load comes from the "WEB_VIEW_URL_KEY" extra, and JavaScript is enabled.
        Intent intent = new Intent().putExtra("WEB_VIEW_URL_KEY", "https://example.org/page");
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView view = web.findViewById(com.beldero.deeplinkhelper.R.id.wvMainWebView);
        assertEquals("https://example.org/page", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        MenuItem up = new RoboMenuItem(android.R.id.home);
        // The home item finishes the web view activity.
        assertTrue(web.onOptionsItemSelected(up));
        assertTrue(web.isFinishing());
        // Without the extra, the web view loads its fixed default page.
        WebviewActivity plain = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        assertEquals("https://developer.android.com/",
                shadowOf((WebView) plain.findViewById(com.beldero.deeplinkhelper.R.id.wvMainWebView)).getLastLoadedUrl());
    }
}
