/*
 * Supplies the EMI page's labels and formula to FinancePageFragment; the first result is the
 * monthly instalment and the second is the total interest paid over all months.
 */
package app.calc.ui;

/**
 * EMI: the monthly instalment P·i·(1+i)^n/((1+i)^n−1) of a loan, and the total interest paid.
 */
public class EmiCalculatorFragment extends FinancePageFragment {
    @Override
    public String[] labels() {
        return new String[]{"EMI Calculator", "Loan Amount", "Interest Rate (% p.a.)", "Monthly EMI", "Total Interest"};
    }

    @Override
    public double[] compute(double amount, double rate, double months) {
        // Example: 12% a year gives i = 0.01 a month, so 100000 over 12 months gives an EMI of
        // about 8884.88 and total interest of about 6619.
        double i = rate / 12 / 100;
        double growth = Math.pow(1 + i, months);
        // At a zero rate growth − 1 is 0, so the loan is simply divided evenly over the months.
        double emi = i == 0 ? amount / months : amount * i * growth / (growth - 1);
        return new double[]{emi, emi * months - amount};
    }
}
