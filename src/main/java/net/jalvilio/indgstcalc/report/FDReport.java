/*
 * Rebuilds the FD breakdown from intent extras. The summary shows MV and INTEREST as they arrive,
 * while the table recomputes balances from DEPOSIT, INTERESTRATE, TENURE and TenureType. One row
 * is added per period, and each period's closing balance becomes the next one's opening.
 */
package net.jalvilio.indgstcalc.report;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import net.jalvilio.indgstcalc.R;

import app.calc.util.NumberHelper;

/**
 * The FD page's extras as a report: the inputs, maturity and interest, and a row per year (per
 * month when the tenure is in months) with opening balance, interest and closing balance, compounded
 * quarterly.
 */
public class FDReport extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_report);
        String deposit = getIntent().getStringExtra("DEPOSIT");
        double rate = NumberHelper.toDouble(getIntent().getStringExtra("INTERESTRATE"));
        int tenure = NumberHelper.toInt(getIntent().getStringExtra("TENURE"));
        // TenureType 1, or no extra at all, means years; any other value means months.
        boolean years = getIntent().getIntExtra("TenureType", 1) == 1;
        ((TextView) findViewById(R.id.report_summary)).setText(getString(R.string.report_summary, NumberHelper.format(deposit), rate,
                tenure, years ? "years" : "months", getIntent().getStringExtra("MV"), getIntent().getStringExtra("INTEREST")));
        TableLayout table = findViewById(R.id.report_table);
        addRow(table, years ? "Year" : "Month", "Opening", "Interest", "Closing");
        // toInt drops any fraction of the deposit.
        double balance = NumberHelper.toInt(deposit);
        // The quarterly rate is rate/400, applied over four quarters a year or a third of a
        // quarter a month, so 60 months and 5 years both end at 100000 × 1.01875^20, or 144995 at
        // 7.5%.
        double growth = Math.pow(1 + rate / 400, years ? 4 : 1 / 3.0);
        for (int period = 1; period <= tenure; period++) {
            double closing = balance * growth;
            // Each cell is rounded alone from unrounded values, so a row need not add up: 107714 +
            // 8309 against a closing balance of 116022.
            addRow(table, String.valueOf(period), NumberHelper.format(Math.round(balance)), NumberHelper.format(Math.round(closing - balance)),
                    NumberHelper.format(Math.round(closing)));
            balance = closing;
        }
    }

    public void addRow(TableLayout table, String... cells) {
        TableRow row = new TableRow(this);
        for (String cell : cells) {
            TextView text = new TextView(this);
            text.setText(cell);
            // Padding values are in pixels.
            text.setPadding(12, 8, 12, 8);
            row.addView(text);
        }
        table.addView(row);
    }
}
