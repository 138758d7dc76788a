/*
 * Drives the unit converter, currency and age screens through their spinners and fields and checks
 * the text they show. Each spinner pick and each typed value runs the looper, so every assertion
 * reads the result after the screen has recomputed.
 */
package net.jalvilio.indgstcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;

import app.calc.config.AppFlags;
import app.calc.ui.AgeFragment;
import app.calc.ui.ConverterFragment;
import app.calc.ui.CurrencyFragment;

public class ConvertersTest extends AppTest {

    public void pick(int spinner, int position) {
        ((Spinner) view(spinner)).setSelection(position);
        idle();
    }

    /**
     * The conversion is picked first because unit positions count within the chosen conversion's
     * unit list; the value is typed last, so the result is read once all three choices are set.
     */
    public String convert(int conversion, int from, int to, String value) {
        pick(R.id.conversion_spinner, conversion);
        pick(R.id.from_unit_spinner, from);
        pick(R.id.to_unit_spinner, to);
        type(R.id.converter_value, value);
        return text(R.id.converter_result);
    }

    @Test
    public void convertsUnits() {
        startMain();
        tap(R.id.units);
        ConverterFragment converter = (ConverterFragment) shown();
        assertEquals(14, ((Spinner) view(R.id.conversion_spinner)).getCount());
        assertEquals("1000", convert(0, 0, 2, "1"));
        assertEquals("1.609344", convert(0, 1, 0, "1"));
        assertEquals("1024", convert(5, 7, 5, "1"));
        assertEquals("Gigabyte", ((Spinner) view(R.id.from_unit_spinner)).getSelectedItem());
        // Liters per 100 km is an inverse unit; its factor 235.214582 has nine digits.
        assertEquals(10, Double.parseDouble(convert(6, 2, 3, "10")), 1e-6);
        // With the line above, 10 maps to 10 and 20 maps to 5: the product stays 100 both ways, so
        // doubling one side halves the other, as an inverse unit requires.
        assertEquals(5, Double.parseDouble(convert(6, 3, 2, "20")), 1e-6);
        assertEquals("Liters per 100 km", ((Spinner) view(R.id.to_unit_spinner)).getSelectedItem());
        assertEquals("1", convert(7, 0, 1, "3"));
        // Results appear without a trailing ".0", as "212" and "373.15" show.
        assertEquals("212", convert(3, 0, 1, "100"));
        assertEquals("373.15", convert(3, 0, 2, "100"));
        // Converting 4 one way gives 350 and 350 back gives 4, so the round trip is exact.
        assertEquals("350", convert(3, 8, 1, "4"));
        assertEquals("4", convert(3, 1, 8, "350"));
        // Empty and non-numeric input both clear the result rather than show an error.
        assertEquals("", convert(3, 1, 8, ""));
        assertEquals("", convert(0, 0, 2, "abc"));
        assertEquals(converter.conversions.get(3).icon, 2131230924);
    }

    @Test
    public void convertsCurrencies() {
        // The default view is stored before startMain, so the app opens on the currency screen and
        // records it in AppFlags.currentScreen.
        prefs().edit().putString("default_view", "currency").apply();
        startMain();
        assertTrue(shown() instanceof CurrencyFragment);
        assertEquals("currency", AppFlags.currentScreen);
        type(R.id.currency_amount, "834.50");
        // 834.50 giving 10.00 means one USD is worth 83.45 here.
        assertEquals("10.00 USD", text(R.id.currency_result));
        pick(R.id.currency_from, 1);
        pick(R.id.currency_to, 0);
        // Reversed, 834.50 × 83.45 = 69639.025, shown rounded to two places.
        assertEquals("69639.03 INR", text(R.id.currency_result));
        pick(R.id.currency_to, 1);
        // Using the same currency on both sides returns the amount unchanged.
        assertEquals("834.50 USD", text(R.id.currency_result));
    }

    @Test
    public void agesInYearsMonthsAndDays() {
        prefs().edit().putString("default_view", "age").apply();
        startMain();
        assertTrue(shown() instanceof AgeFragment);
        // The reference date field starts on today, in AgeFragment's own format.
        assertEquals(AgeFragment.format().format(new java.util.Date()), text(R.id.age_date));
        type(R.id.age_birth_date, "31/01/1990");
        type(R.id.age_date, "01/03/2024");
        tap(R.id.age_calculate);
        assertEquals("34 years, 1 months, 1 days", text(R.id.age_result));
        type(R.id.age_birth_date, "02/03/2024");
        tap(R.id.age_calculate);
        // A birth date after the reference date gives a message instead of a negative age.
        assertEquals(activity.getString(R.string.age_birth_after_date), text(R.id.age_result));
        type(R.id.age_birth_date, "31/02/2024");
        tap(R.id.age_calculate);
        // A day that does not exist in its month is rejected with its own message.
        assertEquals(activity.getString(R.string.age_bad_date), text(R.id.age_result));
    }
}
