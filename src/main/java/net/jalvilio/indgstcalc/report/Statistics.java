/*
 * Shows how much of the maturity value is principal and how much is interest, as text and as the
 * layout weights of two bars.
 */
package net.jalvilio.indgstcalc.report;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvilio.indgstcalc.R;

import app.calc.util.NumberHelper;

/**
 * Principal and interest as shares of the maturity value, in percent and as two proportional bars.
 */
public class Statistics extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        int amount = getIntent().getIntExtra("Amount", 0);
        int interest = getIntent().getIntExtra("Interest", 0);
        // Without an MV extra the total is amount plus interest; when MV is given, the two shares
        // need not add up to 100.
        int maturity = getIntent().getIntExtra("MV", amount + interest);
        // The zero check keeps the float division from giving NaN or Infinity; 100000 of 125000
        // gives 80.0.
        float principalShare = maturity == 0 ? 0 : 100f * amount / maturity;
        float interestShare = maturity == 0 ? 0 : 100f * interest / maturity;
        ((TextView) findViewById(R.id.principal_share)).setText(getString(R.string.principal_share, NumberHelper.format(amount), principalShare));
        ((TextView) findViewById(R.id.interest_share)).setText(getString(R.string.interest_share, NumberHelper.format(interest), interestShare));
        ((LinearLayout.LayoutParams) findViewById(R.id.principal_bar).getLayoutParams()).weight = principalShare;
        ((LinearLayout.LayoutParams) findViewById(R.id.interest_bar).getLayoutParams()).weight = interestShare;
    }
}
