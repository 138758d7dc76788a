/*
 * Supplies the RD page's labels and computes maturity and interest from the monthly amount, the
 * yearly rate and the month count.
 */
package app.calc.ui;

/**
 * RD: maturity of a monthly deposit, each compounded quarterly for the months it stays.
 */
public class RdCalculatorFragment extends FinancePageFragment {
    @Override
    public String[] labels() {
        return new String[]{"RD Calculator", "Monthly Deposit", "Rate of Interest (% p.a.)", "Maturity Value", "Interest Earned"};
    }

    @Override
    public double[] compute(double amount, double rate, double months) {
        double maturity = 0;
        // Deposit k is compounded for k/3 quarters at rate/400 a quarter, and months is cut to
        // whole months.
        for (int k = 1; k <= (int) months; k++) {
            maturity += amount * Math.pow(1 + rate / 400, k / 3.0);
        }
        // Interest is maturity less deposits: 5000 a month at 7% over 60 months gives 359664, less
        // 300000.
        return new double[]{maturity, maturity - amount * (int) months};
    }
}
