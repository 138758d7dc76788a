/*
 * Reuses the finance page with the rate hidden and ignored. The first result is the gratuity and
 * the second is the years of service it was based on.
 */
package app.calc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Gratuity: 15 × last monthly salary × years of service ÷ 26. It takes no rate.
 */
public class GratuityCalculatorFragment extends FinancePageFragment {
    @Override
    public String[] labels() {
        return new String[]{"Gratuity Calculator", "Monthly Salary (Basic + DA)", "", "Gratuity", "Years of Service"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The rate label, field and view are hidden after the parent has set them up, since
        // compute never reads the rate.
        rateLabel.setVisibility(View.GONE);
        rateOfInterest.setVisibility(View.GONE);
        rate.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public double[] compute(double amount, double rate, double months) {
        // Example: a salary of 26000 over 126 months is 10.5 years, so the gratuity is 15 × 26000
        // × 10.5 / 26 = 157500.
        double years = months / 12;
        return new double[]{15 * amount * years / 26, years};
    }

    /** The years that the gratuity uses, fractions kept: 126 months shows 10.5. */
    @Override
    public String secondText(double years) {
        // Rounded to two places, half up: 125 months is 10.41666… years and shows as 10.42.
        return BigDecimal.valueOf(years).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
