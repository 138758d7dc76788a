/*
 * Supplies the SIP page's labels and the future value of equal monthly payments, each made at the
 * start of its month.
 */
package app.calc.ui;

/**
 * SIP: future value of a monthly investment, compounded monthly and paid at each month's start.
 */
public class SipCalculatorFragment extends FinancePageFragment {
    @Override
    public String[] labels() {
        return new String[]{"SIP Calculator", "Monthly Investment", "Expected Return (% p.a.)", "Maturity Value", "Estimated Returns"};
    }

    @Override
    public double[] compute(double amount, double rate, double months) {
        // Monthly rate from the yearly percent: 12 gives 0.01.
        double i = rate / 12 / 100;
        // The zero-rate branch avoids dividing by i; 5000 at 12% for 120 months is 5000 ×
        // (1.01^120 − 1) / 0.01 × 1.01, about 1161695.
        double value = i == 0 ? amount * months : amount * (Math.pow(1 + i, months) - 1) / i * (1 + i);
        return new double[]{value, value - amount * months};
    }
}
