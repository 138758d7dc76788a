/*
 * Covers the main calculator screen: its starting state, adding and removing GST with the
 * CGST/SGST split, the "kfc" extra rate, expression evaluation with live preview, errors, copy and
 * share of the report, and bottom navigation. Every test starts a fresh MainActivity through
 * startMain. It then drives the keypad with keys or tap and reads results from the display and
 * amount views, toasts, the clipboard or started intents.
 */
package net.jalvilio.indgstcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import app.calc.ui.ConverterFragment;
import app.calc.ui.GstCalculatorFragment;
import app.calc.ui.MenuFragment;
import app.calc.ui.RatesTabsFragment;
import net.jalvilio.indgstcalc.activity.MainActivity;
import net.jalvilio.indgstcalc.activity.SettingsActivity;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheGstCalculator() {
        MainActivity main = startMain();
        assertTrue(shown() instanceof GstCalculatorFragment);
        assertEquals(R.id.calculator, ((BottomNavigationView) view(R.id.bottom_nav)).getSelectedItemId());
        // The custom-rate key label comes from the default custom rate of 3%.
        assertEquals("+ 3%", text(R.id.plus_custom_gst_percent));
    }

    @Test
    public void addsAndRemovesGst() {
        startMain();
        keys("one zero zero zero plus_gst_18percent");
        assertEquals("GST [18.0%]", text(R.id.amount_label));
        // 1000 at 18% adds 180.00, split evenly into 9% CGST and 9% SGST of 90.00 each.
        assertEquals("+180.00", text(R.id.amount_gst));
        assertEquals("CGST [9.0%]", text(R.id.amount_cgst_label));
        assertEquals("90.00", text(R.id.amount_cgst));
        assertEquals("SGST [9.0%]", text(R.id.amount_sgst_label));
        assertEquals("90.00", text(R.id.amount_sgst));
        assertEquals("1180.00", text(R.id.amount_total));
        // Removing 18% from 1180 divides by 1.18 and gives back 1000.00 with a negative GST
        // amount.
        keys("clear one one eight zero minus_gst_18percent");
        assertEquals("-180.00", text(R.id.amount_gst));
        assertEquals("1000.00", text(R.id.amount_total));
        // Each double_zero appends two zeros: 1, 00, 00, 00, 0 gives the eight-digit 10000000.
        keys("clear one double_zero double_zero double_zero zero plus_gst_18percent");
        assertEquals("10000000", text(R.id.display));
        assertEquals("11800000.00", text(R.id.amount_total));
        // Backspace after a GST result edits the typed amount rather than the total: 1000 becomes
        // 100, then 5 makes 1005.
        keys("clear one zero zero zero plus_gst_18percent backspace five");
        assertEquals("1005", text(R.id.display));
        // After the backspace, 18% applies to 100 and gives 118.00.
        keys("clear one zero zero zero plus_gst_18percent backspace plus_gst_18percent");
        assertEquals("118.00", text(R.id.amount_total));
    }

    @Test
    public void kfcRaisesTheRateFromFivePercent() {
        prefs().edit().putString("kfc", "1").apply();
        startMain();
        // With "kfc" at "1", 18% becomes 19%. The extra 1% (10.00 on 1000) shows in its own row,
        // and the total is 1190.00.
        keys("one zero zero zero plus_gst_18percent");
        assertEquals("GST [19.0%]", text(R.id.amount_label));
        assertEquals("10.00", text(R.id.amount_kfc));
        assertEquals(View.VISIBLE, view(R.id.kfc_weight_row).getVisibility());
        assertEquals("1190.00", text(R.id.amount_total));
        // The custom 3% key is not raised by "kfc" and adds plain 3%.
        keys("clear one zero zero plus_custom_gst_percent");
        assertEquals("GST [3.0%]", text(R.id.amount_label));
        assertEquals("103.00", text(R.id.amount_total));
    }

    @Test
    public void gstWithoutAnAmountShowsTheMessage() {
        startMain();
        tap(R.id.plus_gst_5percent);
        assertEquals(activity.getString(2131755173), latestToast());
        // Without an amount, a GST key only shows a toast and leaves the GST row hidden.
        assertEquals(View.GONE, view(R.id.gst_row).getVisibility());
    }

    @Test
    public void keypadEvaluatesAndPreviews() {
        startMain();
        // Multiplication binds before addition: 12 × 3 + 4 = 40.
        keys("one two multiply three add four equalTo");
        assertEquals("40", text(R.id.display));
        keys("clear five double_zero double_zero double_zero multiply three equalTo");
        assertEquals("15000000", text(R.id.display));
        // An add followed by minus does not fail. The expression evaluates to 2 × 3 − 1 = 5.
        keys("clear two multiply three add minus one equalTo");
        assertEquals("5", text(R.id.display));
        // A percent is taken of the left operand, so 200+10% previews 200 + 20 = 220. Deleting the
        // % sign previews 210.
        keys("clear two zero zero add one zero percent");
        assertEquals("200+10%", text(R.id.display));
        assertEquals("220", text(R.id.amount_total));
        keys("backspace");
        assertEquals("200+10", text(R.id.display));
        assertEquals("210", text(R.id.amount_total));
        keys("clear");
        assertEquals("", text(R.id.display));
        keys("one zero zero minus_custom_gst_percent");
        assertEquals("GST [3.0%]", text(R.id.amount_label));
        // Removing 3% from 100 gives 100 / 1.03 = 97.087…, shown as 97.09.
        assertEquals("97.09", text(R.id.amount_total));
    }

    @Test
    public void trailingOperatorIsAnError() {
        startMain();
        // An expression ending in an operator shows the "Please enter correct values" toast
        // instead of a result.
        keys("five add equalTo");
        assertEquals("Please enter correct values", latestToast());
    }

    @Test
    public void copiesAndSharesTheReport() {
        startMain();
        keys("one zero zero zero plus_gst_18percent copy");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String clip = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied report lists the amount, both halves, the total GST and the net amount, in
        // that order and one per line.
        assertTrue(clip, clip.startsWith("Amount: 1000\nCGST [9.0%]: 90.00\nSGST [9.0%]: 90.00\nTotal GST [18.0%]: +180.00\nNet Amount: 1180.00"));
        keys("share");
        // Sharing starts a chooser that wraps the send intent, which carries the same report text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Net Amount: 1180.00"));
    }

    @Test
    public void bottomItemsSwitchScreens() {
        MainActivity main = startMain();
        BottomNavigationView nav = view(R.id.bottom_nav);
        tap(R.id.category);
        assertTrue(shown() instanceof RatesTabsFragment);
        tap(R.id.units);
        assertTrue(shown() instanceof ConverterFragment);
        tap(R.id.more);
        assertTrue(shown() instanceof MenuFragment);
        assertEquals(R.id.more, nav.getSelectedItemId());
        tap(R.id.settings);
        // Settings opens as a separate activity, so the bottom bar keeps "more" selected.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.more, nav.getSelectedItemId());
        tap(R.id.calculator);
        assertTrue(shown() instanceof GstCalculatorFragment);
    }
}
