/*
 * Exercises the finance tabs, the FD report and the statistics screen through the UI, checking
 * page classes, tab colours and the numbers each page computes. financeTabs opens the tab screen,
 * fill types the three inputs in order, and page finds the fragment inside the pager. Expected
 * values are the pages' formulas worked out for the given inputs.
 */
package net.jalvilio.indgstcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;

import app.calc.ui.EmiCalculatorFragment;
import app.calc.ui.FdCalculatorFragment;
import app.calc.ui.GratuityCalculatorFragment;
import app.calc.ui.RatesTabsFragment;
import app.calc.ui.RdCalculatorFragment;
import app.calc.ui.RetirementPlannerFragment;
import app.calc.ui.SipCalculatorFragment;
import net.jalvilio.indgstcalc.activity.MainActivity;
import net.jalvilio.indgstcalc.report.FDReport;
import net.jalvilio.indgstcalc.report.Statistics;

public class FinanceTest extends AppTest {
    /**
     * View ids written as numbers and used with view(), so they must match the ids of the build
     * under test; a renumbering breaks them without a compile error.
     */
    public static final int TABS = 2131296924, PAGER = 2131296456, DEPOSIT = 2131296263, TENURE = 2131296296,
            RATE = 2131296282, SLIDER = 2131296281, MATURITY = 2131296277, INTEREST = 2131296269, MONTHS = 2131296297,
            STATISTICS = 2131296907, REPORT = 2131296293;

    public TabLayout financeTabs() {
        startMain();
        tap(R.id.category);
        return view(TABS);
    }

    public Object page() {
        // The pager's page lives in the child fragment manager of the fragment shown in the main
        // container.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentById(PAGER);
    }

    public void fill(String amount, String rate, String tenure) {
        // Each field is typed separately, so the page recomputes after every one; assertions read
        // the result after the last.
        type(DEPOSIT, amount);
        type(RATE, rate);
        type(TENURE, tenure);
    }

    @Test
    public void tabsShowTheirPagesInColour() {
        TabLayout tabs = financeTabs();
        assertEquals(6, tabs.tabs.size());
        assertTrue(((android.view.ViewGroup) view(2131296359)).getChildAt(0) instanceof com.mopub.mobileads.MoPubView);
        assertTrue(page() instanceof SipCalculatorFragment);
        Class<?>[] pages = {SipCalculatorFragment.class, EmiCalculatorFragment.class, FdCalculatorFragment.class,
                RdCalculatorFragment.class, RetirementPlannerFragment.class, GratuityCalculatorFragment.class};
        // Walking down from the last tab makes every click change the selection, including tab 0
        // at the end, which starts selected.
        for (int i = 5; i >= 0; i--) {
            tabs.getTabAt(i).view.performClick();
            idle();
            assertEquals(pages[i], page().getClass());
            int colour = ((RatesTabsFragment) shown()).tabColorFor(i);
            // The page's colour must appear on both the tab strip and the status bar, while the
            // tab text stays white.
            assertEquals(colour, ((ColorDrawable) tabs.getBackground()).getColor());
            assertEquals(colour, activity.getWindow().getStatusBarColor());
            assertEquals(Color.WHITE, tabs.getTabAt(i).view.getCurrentTextColor());
            Canvas canvas = new Canvas();
            tabs.draw(canvas);
            // The last rectangle the strip draws is the selection mark: it must start at the
            // selected tab's left edge and be 8 pixels high.
            ShadowCanvas.RectPaintHistoryEvent mark = shadowOf(canvas).getLastDrawnRect();
            assertEquals(tabs.getTabAt(i).view.getLeft(), mark.left, 0);
            assertEquals(8, mark.bottom - mark.top, 0);
        }
        assertEquals(activity.getColor(R.color.rd_color), ((RatesTabsFragment) shown()).tabColorFor(3));
        ((MainActivity) activity).showFragment(RatesTabsFragment.newInstance(4));
        // newInstance(4) must open straight on tab 4, selecting it and showing the retirement
        // page.
        idle();
        assertTrue(page() instanceof RetirementPlannerFragment);
        assertEquals(4, ((TabLayout) view(TABS)).getSelectedTabPosition());
    }

    @Test
    public void fdComputesMaturityAndOpensReports() {
        // Setting number_format to "1" before startup makes results appear grouped, as in
        // "144,995".
        prefs().edit().putString("number_format", "1").apply();
        financeTabs().getTabAt(2).view.performClick();
        idle();
        // Before any input the maturity field shows "-".
        assertEquals("-", text(MATURITY));
        fill("100000", "7.5", "5");
        // 100000 at 7.5% for 5 years grows by 1.875% a quarter over 20 quarters and gives 144995.
        assertEquals("144,995", text(MATURITY));
        assertEquals("44,995", text(INTEREST));
        type(TENURE, "60");
        tap(MONTHS);
        // 60 months is also 20 quarters, so the maturity does not change.
        assertEquals("144,995", text(MATURITY));
        view(STATISTICS).performClick();
        Intent stats = shadowOf(activity).getNextStartedActivity();
        assertEquals(Statistics.class.getName(), stats.getComponent().getClassName());
        // Statistics gets the maturity as a plain int; the report gets the grouped string and
        // TenureType 0 for months.
        assertEquals(144995, stats.getIntExtra("MV", 0));
        view(REPORT).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("144,995", report.getStringExtra("MV"));
        assertEquals(0, report.getIntExtra("TenureType", 1));
        type(RATE, "6.8");
        view(REPORT).performClick();
        // The report is built from the intent the page sent, so the edited rate of 6.8 must reach
        // its summary.
        FDReport fdReport = Robolectric.buildActivity(FDReport.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        String summary = ((TextView) fdReport.findViewById(R.id.report_summary)).getText().toString();
        assertTrue(summary, summary.contains("Rate: 6.8%"));
        type(DEPOSIT, "");
        assertEquals("-", text(MATURITY));
        view(REPORT).performClick();
        // With a field empty, the report button shows a toast instead of starting the report.
        assertEquals("Incomplete Fields", latestToast());
    }

    @Test
    public void rateFieldAndSliderFollowEachOther() {
        financeTabs().getTabAt(2).view.performClick();
        idle();
        fill("100000", "8.25", "1");
        SeekBar slider = view(SLIDER);
        // The slider holds the rate times ten, truncated, so 8.25 gives 82.
        assertEquals(82, slider.getProgress());
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 60, true);
        idle();
        // Moving the slider to 60 writes 6.0 and recomputes: 100000 × 1.015^4 for one year gives
        // 106136.
        assertEquals("6.0", text(RATE));
        assertEquals("106136", text(MATURITY));
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        // Position 0 still writes 0.1, the lowest rate the page allows.
        assertEquals("0.1", text(RATE));
    }

    @Test
    public void reportAndStatisticsComputeFromTheExtras() {
        Intent report = new Intent().putExtra("DEPOSIT", "100000").putExtra("INTERESTRATE", "7.5").putExtra("TENURE", "2")
                .putExtra("MV", "116022").putExtra("TenureType", 1).putExtra("INTEREST", "16022");
        FDReport fdReport = Robolectric.buildActivity(FDReport.class, report).setup().get();
        TableLayout table = fdReport.findViewById(R.id.report_table);
        // One header row plus one row for each of two years.
        assertEquals(3, table.getChildCount());
        TableRow second = (TableRow) table.getChildAt(2);
        // Year two opens at 107714 (100000 × 1.01875^4), earns 8309 and closes at 116022; because
        // each cell is rounded alone, the sum is one off.
        assertEquals("107714 8309 116022", ((TextView) second.getChildAt(1)).getText() + " "
                + ((TextView) second.getChildAt(2)).getText() + " " + ((TextView) second.getChildAt(3)).getText());
        Intent stats = new Intent().putExtra("Amount", 100000).putExtra("MV", 125000).putExtra("Interest", 25000);
        Statistics statistics = Robolectric.buildActivity(Statistics.class, stats).setup().get();
        // 100000 of 125000 is 80.00%, and the interest bar's weight is its 20 percent.
        assertEquals("Principal: 100000 (80.00%)", ((TextView) statistics.findViewById(R.id.principal_share)).getText().toString());
        assertEquals("Interest: 25000 (20.00%)", ((TextView) statistics.findViewById(R.id.interest_share)).getText().toString());
        assertEquals(20f, ((LinearLayout.LayoutParams) statistics.findViewById(R.id.interest_bar).getLayoutParams()).weight, 0.01);
    }

    @Test
    public void otherPagesUseTheirFormulas() {
        TabLayout tabs = financeTabs();
        // Each case is tab index, amount, rate and tenure, then the expected maturity and interest
        // fields. On tab 1 these are the EMI, 8678 for 1000000 at 8.5% over 240 months, and the
        // total interest, taken from the unrounded EMI: about 8678.23 × 240 − 1000000 = 1082776.
        String[][] cases = {{"0", "5000", "12", "10", "1161695", "561695"}, {"1", "1000000", "8.5", "20", "8678", "1082776"},
                {"3", "5000", "7", "5", "359664", "59664"}, {"4", "30000", "6", "25", "128756", "98756"},
                {"5", "50000", "7.5", "10", "288462", "10"}};
        for (String[] c : cases) {
            tabs.getTabAt(Integer.parseInt(c[0])).view.performClick();
            idle();
            fill(c[1], c[2], c[3]);
            // RD: 60 deposits of 5000 make 300000, leaving 59664 as interest; retirement: 30000 ×
            // 1.06^25 is 128756.
            assertEquals(c[4], text(MATURITY));
            assertEquals(c[5], text(INTEREST));
        }
        // On the gratuity tab both values equal 50000 × 15 × years / 26 rounded: 288462 for 10
        // years, and 302885 for 126 months, which the interest field shows as 10.5 years.
        type(TENURE, "126");
        tap(MONTHS);
        assertEquals("302885", text(MATURITY));
        assertEquals("10.5", text(INTEREST));
        assertEquals(View.GONE, view(RATE).getVisibility());
    }

    @Test
    public void gstRatesSwitchWithTheTab() throws Exception {
        openMenu();
        ((app.calc.ui.MenuFragment) shown()).open("goods");
        idle();
        // The title begins with three spaces.
        assertEquals("   GST Rates", text(R.id.title));
        TabLayout tabs = view(2131296925);
        assertEquals("Goods", tabs.getTabAt(0).text);
        // The goods tab lists milk first; tab 1 must replace the list with the services rates.
        assertTrue(lastRates().startsWith("Fresh milk"));
        tabs.getTabAt(1).view.performClick();
        idle();
        assertTrue(lastRates().startsWith("Healthcare"));
        tabs.getTabAt(0).view.performClick();
        idle();
        // Switching back leaves exactly one child in the rates container, so a tab change replaces
        // the list rather than stacking a second one.
        assertEquals(1, ((android.view.ViewGroup) view(2131296569)).getChildCount());
    }

    public String lastRates() {
        // findViewById returns the first match, so this reads the first row of the list shown in
        // the rates container.
        android.app.Fragment rates = ((app.calc.ui.GstRatesFragment) shown()).getChildFragmentManager().findFragmentById(2131296569);
        return ((TextView) rates.getView().findViewById(R.id.rate_item)).getText().toString();
    }
}
