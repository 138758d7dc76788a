/*
 * Checks the GST calculator's wider features end to end on a started main screen: saved history
 * and replaying it, reading a total aloud in words, tap vibration, the rewarded video offer, and
 * the long-press shortcut to settings. Each test first sets any preferences it needs and then
 * calls startMain, so the screen reads those values as it starts. Input goes through keys or tap,
 * and results are read back from views, toasts, dialogs and the history database.
 */
package net.jalvilio.indgstcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.calc.ads.AdPolicy;
import app.calc.db.HistoryDbHelper;
import app.calc.ui.GstCalculatorFragment;
import app.calc.ui.HistoryFragment;
import app.calc.ui.NumberToWordsDialog;
import net.jalvilio.indgstcalc.activity.SettingsActivity;

public class GstCalculatorFeaturesTest extends AppTest {

    /**
     * Counts rows in "historyTable" through a fresh HistoryDbHelper. Each GST calculation adds one
     * row. The count shows that two calculations were stored and that replaying one later adds
     * none.
     */
    public long historyRows() {
        return android.database.DatabaseUtils.queryNumEntries(new HistoryDbHelper(activity).getReadableDatabase(), "historyTable");
    }

    @Test
    public void historyStoresAndRebuildsCalculations() {
        // With "kfc" set to "1", the 18% key works as 19% and the 12% key as 13%. The expected
        // history texts and totals below depend on this.
        prefs().edit().putString("kfc", "1").apply();
        startMain();
        keys("one zero zero zero plus_gst_18percent clear two three six zero minus_gst_12percent");
        assertEquals(2, historyRows());
        keys("history");
        assertTrue(shown() instanceof HistoryFragment);
        LinearLayout list = view(R.id.history_list);
        // The newest entry comes first. Removing 13% from 2360 gives 2360 / 1.13 = 2088.495…,
        // shown as 2088.50, so the GST part is 2360 − 2088.50 = 271.50.
        assertEquals("2360\nGST [13.0%] -271.50\n= 2088.50", ((TextView) list.getChildAt(0)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("1000\nGST [19.0%] +190.00"));
        // Tapping the older entry returns to the calculator and rebuilds that calculation: 1000 at
        // 19% gives 1190.00.
        list.getChildAt(1).performClick();
        idle();
        assertTrue(shown() instanceof GstCalculatorFragment);
        assertEquals("1000", text(R.id.display));
        assertEquals("GST [19.0%]", text(R.id.amount_label));
        assertEquals("1190.00", text(R.id.amount_total));
        // Replaying an entry leaves the row count at 2, so a rebuilt calculation is not saved
        // again.
        assertEquals(2, historyRows());
        activity.findViewById(R.id.history).performClick();
        idle();
        ((ViewGroup) view(R.id.history_list)).getChildAt(0).performClick();
        idle();
        assertEquals("-271.50", text(R.id.amount_gst));
        assertEquals("2088.50", text(R.id.amount_total));
    }

    @Test
    public void totalInWords() {
        startMain();
        // 1234567.5 plus 18% is 1234567.5 + 222222.15 = 1456789.65. The words use lakh grouping,
        // and the two decimals are read as paise.
        keys("one two three four five six seven decimal five plus_gst_18percent words");
        TextView words = ShadowDialog.getLatestDialog().findViewById(R.id.words_text);
        assertEquals("Fourteen Lakh Fifty Six Thousand Seven Hundred Eighty Nine Rupees and Sixty Five Paise", words.getText().toString());
        // toWords accepts comma-grouped input and reads 1,00,00,000 as one crore. Past a crore,
        // the crore count is itself read in thousands and hundreds.
        assertEquals("One Crore Rupees", NumberToWordsDialog.toWords("1,00,00,000"));
        assertEquals("Twelve Thousand Three Hundred Forty Five Crore Sixty Seven Lakh Eighty Nine Thousand Twelve Rupees",
                NumberToWordsDialog.toWords("123456789012"));
    }

    @Test
    public void wordsRefusesLongOrEmptyNumbers() {
        startMain();
        keys("words");
        assertEquals("Please enter correct values", latestToast());
        // Sixteen digits are typed, one more than the 15 the words feature accepts.
        keys("one two three four five six seven eight nine one two three four five six seven words");
        assertEquals("Number to Words cannot be applied on values having more than 15 digits", latestToast());
        keys("clear five division zero");
        // Dividing by zero yields "Infinity", which is then refused like an empty amount. No
        // dialog fragment tagged "dialog" is ever added.
        assertEquals("Infinity", text(R.id.amount_total));
        keys("words");
        assertEquals("Please enter correct values", latestToast());
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void vibrateSettingTakesEffectOnTaps() {
        prefs().edit().putBoolean("switch_vibrate", true).apply();
        startMain();
        keys("seven");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With "switch_vibrate" on, one key tap vibrates for 35 ms.
        assertEquals(35L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void videoAdGivesAdFreeTime() {
        startMain();
        RelativeLayout video = view(R.id.ad_layout_video);
        RelativeLayout banner = view(R.id.banner_ad_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof MoPubView);
        assertEquals(View.GONE, video.getVisibility());
        // The video offer stays hidden until 1600 ms have passed, while the banner shows from the
        // start.
        idleFor(1600);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the offer dialog sets the ad-free state. After a switch of screens and 20 s,
        // both ad areas stay hidden.
        assertTrue(AdPolicy.get(activity).isAdFree());
        keys("category calculator");
        idleFor(20000);
        assertEquals(View.GONE, view(R.id.ad_layout_video).getVisibility());
        assertEquals(View.GONE, view(R.id.banner_ad_layout).getVisibility());
    }

    @Test
    public void videoTapWithoutAnAdSaysSo() {
        startMain();
        idleFor(1600);
        // Clearing the loaded set means the tap finds no ad. It shows the apology toast and hides
        // the video button.
        MoPubRewardedAds.loaded.clear();
        view(R.id.ad_layout_video).performClick();
        assertEquals("Sorry no Video Ad available. Please try again later.", latestToast());
        assertEquals(View.GONE, view(R.id.ad_layout_video).getVisibility());
    }

    @Test
    public void longPressOnCustomRateOpensSettings() {
        startMain();
        view(R.id.minus_custom_gst_percent).performLongClick();
        // A long press on the custom-rate key opens SettingsActivity, where that rate is set.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
