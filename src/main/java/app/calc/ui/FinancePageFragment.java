/*
 * Subclasses supply five labels and a compute formula. onCreateView relabels the inherited FD
 * views in that order (title, amount, rate, first result, second result caption) and hides the
 * compounding, report and statistics controls. updateResults replaces the FD calculation: it
 * converts a tenure in years to months and writes compute's two results into the inherited
 * maturity and interest views.
 */
package app.calc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.calc.util.NumberHelper;

/**
 * A finance page that reuses the FD page (its layout and input logic) with its own labels and
 * formula. compute gets the amount, the yearly rate in percent and the tenure in months, and gives
 * the main result and the second one.
 */
public abstract class FinancePageFragment extends FdCalculatorFragment {

    public abstract String[] labels();

    public abstract double[] compute(double amount, double rate, double months);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited views exist only after the FD page has inflated and bound them, so the
        // relabelling has to come after this call.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        String[] labels = labels();
        label.setText(labels[0]);
        depositAmountLab.setText(labels[1]);
        rateLabel.setText(labels[2]);
        depositAmountLab_2.setText(labels[3]);
        summary.setText(labels[4]);
        compounding.setVisibility(View.GONE);
        reportBtn.setVisibility(View.GONE);
        statisticsBtn.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void updateResults(int amount, int tenure) {
        // While any of the three fields is empty, the previous results stay as they were.
        if (depositAmountTxt.getText().toString().equals("") || tenureTxt.getText().toString().equals("")
                || rateOfInterest.getText().toString().equals("")) {
            return;
        }
        // A tenure of 5 years becomes 60 months; a tenure in months passes through unchanged.
        double[] results = compute(amount, interestRate, isTenureInYears ? tenure * 12.0 : tenure);
        maturityValue.setText(NumberHelper.format(Math.round(results[0])));
        interestValue.setText(secondText(results[1]));
    }

    /** The second result as shown: a whole amount, grouped. */
    public String secondText(double value) {
        return NumberHelper.format(Math.round(value));
    }
}
