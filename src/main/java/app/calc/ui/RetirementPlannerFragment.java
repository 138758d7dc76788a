/*
 * Supplies the retirement page's labels and grows today's expenses at yearly inflation over months
 * / 12 years.
 */
package app.calc.ui;

/**
 * Retirement planner: today's monthly expenses at retirement after inflation, E·(1+f)^years, and
 * the increase.
 */
public class RetirementPlannerFragment extends FinancePageFragment {
    @Override
    public String[] labels() {
        return new String[]{"Retirement Planner", "Monthly Expenses Today", "Inflation (% p.a.)", "Monthly Expenses at Retirement", "Increase"};
    }

    @Override
    public double[] compute(double amount, double rate, double months) {
        // Years may be fractional; 30000 at 6% over 300 months is 30000 × 1.06^25, about 128756.
        double future = amount * Math.pow(1 + rate / 100, months / 12);
        return new double[]{future, future - amount};
    }
}
