/*
 * Tests the menu screen and its entries, the settings screens, applying changed preferences on
 * resume, back-press and exit handling, and purchase restore and signature checks. The row and
 * startedClass helpers find a menu entry by its title and read the next activity launch. Tests
 * that need the menu start from openMenu, while the settings tests build their own activities and
 * point the shared activity field at them. The purchase tests work on the MainActivity fields
 * removeAdsStore, skuDetailsList and purchaseListener.
 */
package net.jalvilio.indgstcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

import app.calc.ads.BillingHelper;
import app.calc.ads.PurchaseVerifier;
import app.calc.config.AppFlags;
import app.calc.ui.CurrencyFragment;
import app.calc.ui.ExitDialog;
import app.calc.ui.GstCalculatorFragment;
import app.calc.ui.GstRatesFragment;
import app.calc.ui.HistoryFragment;
import app.calc.ui.MenuFragment;
import app.calc.ui.RatesTabsFragment;
import e.a.a.a.h_2;
import net.jalvilio.indgstcalc.activity.MainActivity;
import net.jalvilio.indgstcalc.activity.SettingsActivity;
import net.jalvilio.indgstcalc.activity.TaxSettingActivity;

import app.calc.util.NumberHelper;

public class MainScreenTest extends AppTest {

    /**
     * Scans the children of the menu list and returns the first one whose title equals the given
     * text. It throws AssertionError when no entry matches, so a renamed entry fails the test at
     * once.
     */
    public View row(String description) {
        LinearLayout list = view(R.id.menu_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.menu_title)).getText().toString().equals(description)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no menu entry " + description);
    }

    /**
     * Each call takes the next started intent from the shadow, so two calls in a row read two
     * different launches.
     */
    public String startedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuListsTheCategoriesInOrder() throws Exception {
        openMenu();
        LinearLayout list = view(R.id.menu_list);
        // The menu has 15 rows. Some carry a badge text (" NEW ", " PRO "), and rows without a
        // badge hide it entirely.
        assertEquals(15, list.getChildCount());
        assertEquals("GST Calculator", ((TextView) list.getChildAt(0).findViewById(R.id.menu_title)).getText().toString());
        assertEquals("Currency Calculator", ((TextView) list.getChildAt(4).findViewById(R.id.menu_title)).getText().toString());
        assertEquals(" NEW ", ((TextView) list.getChildAt(4).findViewById(R.id.menu_badge)).getText().toString());
        View last = list.getChildAt(14);
        assertEquals("Remove Ads", ((TextView) last.findViewById(R.id.menu_title)).getText().toString());
        assertEquals(" PRO ", ((TextView) last.findViewById(R.id.menu_badge)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.menu_badge).getVisibility());
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        MainActivity main = openMenu();
        row("GST Rates").performClick();
        idle();
        assertTrue(shown() instanceof GstRatesFragment);
        // Back from an opened entry pops to the menu.
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof MenuFragment);
        row("RD Calculator").performClick();
        idle();
        // "RD Calculator" opens the tabbed rates screen on tab index 3 and records "finance" as
        // the current screen.
        assertEquals(3, ((RatesTabsFragment) shown()).selectedIndex);
        assertEquals("finance", AppFlags.currentScreen);
        main.onBackPressed();
        idle();
        row("Currency Calculator").performClick();
        idle();
        assertTrue(shown() instanceof CurrencyFragment);
        assertEquals("currency", AppFlags.currentScreen);
        main.onBackPressed();
        idle();
        row("Income Tax Calculator").performClick();
        // "Income Tax Calculator" launches TaxSettingActivity rather than swapping a fragment in.
        assertEquals(TaxSettingActivity.class.getName(), startedClass());
        row("GST Calculator").performClick();
        idle();
        assertTrue(shown() instanceof GstCalculatorFragment);
    }

    @Test
    public void linkEntriesNeedANetwork() throws Exception {
        MainActivity main = openMenu();
        row("GST Videos").performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(main.getString(R.string.link_video), view.getDataString());
        // Link entries open an ACTION_VIEW intent that carries a custom-tabs session extra.
        assertTrue(view.hasExtra("android.support.customtabs.extra.SESSION"));
        // With no active network, a link entry shows the no-internet toast and starts nothing.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row("GST Updates").performClick();
        assertEquals(main.getString(R.string.msg_no_internet), latestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsShowAndSaveThePreferences() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity = settings;
        idle();
        // The preference rows are found by their key as view tag. The second child of each row
        // holds the summary text.
        View kfc = settings.getWindow().getDecorView().findViewWithTag("kfc");
        TextView summary = (TextView) ((ViewGroup) kfc).getChildAt(1);
        assertEquals("No cess (0%)", summary.getText().toString());
        kfc.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing list item 1 stores "1" under "kfc" and updates the summary at once.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("1", prefs().getString("kfc", ""));
        assertEquals("Kerala Flood Cess (1%)", summary.getText().toString());
        View custom = settings.getWindow().getDecorView().findViewWithTag("custom_gst");
        custom.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        field.setText("");
        // The A key is sent along with the digits and the dot. The saved value "2.5" shows that
        // the field drops letters.
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2.5", prefs().getString("custom_gst", ""));
        assertEquals("2.5", ((TextView) ((ViewGroup) custom).getChildAt(1)).getText().toString());
        // The home menu item finishes settings with the slide_out_right exit animation.
        assertTrue(settings.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home)));
        assertTrue(settings.isFinishing());
        assertEquals(R.anim.slide_out_right, shadowOf(settings).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void taxSettingsShowTheTaxPreferences() {
        TaxSettingActivity tax = Robolectric.buildActivity(TaxSettingActivity.class).setup().get();
        idle();
        View kfc = tax.getWindow().getDecorView().findViewWithTag("kfc");
        assertEquals("Kerala Flood Cess", ((TextView) ((ViewGroup) kfc).getChildAt(0)).getText().toString());
        assertTrue(tax.getWindow().getDecorView().findViewWithTag("custom_gst") != null);
    }

    @Test
    public void changedSettingsTakeEffectOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // Preferences change while the activity is paused. The resume step must pick them up
        // without a restart.
        controller.pause();
        prefs().edit().putString("kfc", "1").putString("custom_gst", "2.5").putString("number_format", "2").apply();
        controller.resume();
        idle();
        assertEquals("+ 2.5%", text(R.id.plus_custom_gst_percent));
        keys("one two zero zero zero zero zero plus_gst_18percent");
        // 1200000 at 19% (18% plus "kfc") is 1428000. With number_format "2" it shows with lakh
        // grouping, and the 1% part is 12,000.00.
        assertEquals("14,28,000.00", text(R.id.amount_total));
        assertEquals("12,000.00", text(R.id.amount_kfc));
        controller.pause();
        // number_format "1" switches NumberHelper to grouping in threes. default_view "currency"
        // makes the resumed activity show the currency screen.
        prefs().edit().putString("number_format", "1").putString("default_view", "currency").apply();
        controller.resume();
        idle();
        assertTrue(shown() instanceof CurrencyFragment);
        assertEquals("1,234,567.89", NumberHelper.format("1234567.89"));
    }

    @Test
    public void backPopsThenAsksBeforeExit() {
        MainActivity main = startMain();
        keys("history");
        assertTrue(shown() instanceof HistoryFragment);
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof GstCalculatorFragment);
        // Back on the calculator with no stack left opens an ExitDialog tagged "dialog" instead of
        // closing.
        main.onBackPressed();
        idle();
        Dialog exit = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertTrue(main.getFragmentManager().findFragmentByTag("dialog") instanceof ExitDialog);
        ((AlertDialog) exit).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void premiumUsersExitOnASecondBack() {
        MainActivity main = startMain();
        // Premium users get a "press again" toast instead of the dialog. After 2100 ms the window
        // has lapsed, so the next back only re-arms it, and a prompt second back finishes.
        main.removeAdsStore.setPremium(true);
        main.onBackPressed();
        assertEquals("Press back again to exit", latestToast());
        idleFor(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void billingRestoresAndVerifiesPurchases() throws Exception {
        MainActivity main = startMain();
        assertTrue(main.skuDetailsList.containsKey("gst_calc_remove_ads"));
        main.removeAdsStore.setPremium(true);
        // A new BillingHelper that finds no owned purchase clears the premium flag set just
        // before.
        new BillingHelper(main, main.purchaseListener, Collections.singletonList("gst_calc_remove_ads"));
        assertFalse(main.removeAdsStore.isPremium());
        main.removeAdsStore.setPremium(true);
        // A purchase delivered with a signature that fails verification shows a toast and leaves
        // the user non-premium.
        new BillingHelper(main, main.purchaseListener, Collections.singletonList("gst_calc_remove_ads"))
                .client.deliverPurchase(new h_2("{\"productId\":\"gst_calc_remove_ads\"}", "c2lnbmF0dXJl"));
        assertEquals("Purchase verification failed", latestToast());
        assertFalse(main.removeAdsStore.isPremium());
    }

    @Test
    public void removeAdsEntryStartsThePurchase() throws Exception {
        MainActivity main = openMenu();
        tap(R.id.calculator);
        tap(R.id.more);
        row("Remove Ads").performClick();
        // The Remove Ads entry records "remove_ads" as the current screen. A pause and resume
        // afterwards keeps the menu shown.
        assertEquals("remove_ads", AppFlags.currentScreen);
        main.onPause();
        main.onResume();
        idle();
        assertTrue(shown() instanceof MenuFragment);
    }

    @Test
    public void purchaseVerifierChecksTheSignature() throws Exception {
        // A fresh RSA pair signs "data" with SHA1withRSA. verify takes the public key and the
        // signature as Base64 text.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("data".getBytes("UTF-8"));
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);
        assertTrue(PurchaseVerifier.verify(key, "data", signature));
        assertFalse(PurchaseVerifier.verify(key, "other", signature));
        // Changed data or a key that does not parse makes verify return false rather than throw.
        assertFalse(PurchaseVerifier.verify("not a key", "data", signature));
    }
}
