/*
 * Runs a fixed-deposit calculator screen that computes the maturity value and interest for a
 * deposit, a rate and a tenure in years or months, using quarterly compounding. Three sources feed
 * one shared state: the deposit and tenure text boxes, the rate slider paired with the rate text
 * view, and the year/month toggles. Each change writes interestRate or isTenureInYears and then
 * calls updateResults, which reads those fields and rewrites the result labels. The statistics and
 * report buttons pass the current inputs and results to other screens, but only after a result has
 * been shown.
 */
package app.calc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import net.jalvilio.indgstcalc.R;
import net.jalvilio.indgstcalc.app.AppController;
import net.jalvilio.indgstcalc.report.FDReport;
import net.jalvilio.indgstcalc.report.Statistics;

import app.calc.util.NumberHelper;

public class FdCalculatorFragment extends Fragment {
    /**
     * Read by updateResults: true means the tenure box holds years, false means months that are
     * divided by 12.
     */
    public boolean isTenureInYears = true;
    /**
     * Annual rate in percent used by updateResults; it starts at 7.5 to match the initial slider
     * progress of 75.
     */
    public double interestRate = 7.5;
    /**
     * Shown in the result labels when an input is cleared; both buttons compare the maturity label
     * against "-" to tell that no result is present.
     */
    public String placeholderText = "-";
    public TextView depositAmountLab, depositAmountLab_2, maturityValue, yearsUSelected,
            months, label, tenure, rateLabel, interestValue, compounding, summary, rateOfInterest;
    public EditText depositAmountTxt, tenureTxt;
    public SeekBar rate;
    /**
     * Last rate taken from the slider or the rate text, in percent; it is always copied into
     * interestRate as well.
     */
    public double sliderRate;
    public ImageButton reportBtn, statisticsBtn;
    public List<String> cmpd = new ArrayList<String>();
    public LinearLayout hiddenLAyout;
    public ImageView headerImg;
    /**
     * Kept in a field so the slider listener can detach it during a drag and re-attach it
     * afterwards.
     */
    public TextWatcher rateChangeWatcher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppController globalVariable = (AppController) getActivity().getApplication();

        // Get tracker.
        Tracker t = globalVariable.getTracker();

        t.set("&cd", "FDCalculation");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131492928, container, false);
        Activity activity = getActivity();

        tenure = (TextView) rootView.findViewById(2131296279);
        interestValue = (TextView) rootView.findViewById(2131296269);
        depositAmountLab = (TextView) rootView.findViewById(2131296272);
        depositAmountLab_2 = (TextView) rootView.findViewById(2131296303);
        label = (TextView) rootView.findViewById(2131296300);
        summary = (TextView) rootView.findViewById(2131296264);
        compounding = (TextView) rootView.findViewById(2131296283);
        rateLabel = (TextView) rootView.findViewById(2131296299);
        rateOfInterest = (TextView) rootView.findViewById(2131296282);
        yearsUSelected = (TextView) rootView.findViewById(2131296298);
        months = (TextView) rootView.findViewById(2131296297);
        maturityValue = (TextView) rootView.findViewById(2131296277);

        reportBtn = (ImageButton) rootView.findViewById(2131296293);
        depositAmountTxt = (EditText) rootView.findViewById(2131296263);
        tenureTxt = (EditText) rootView.findViewById(2131296296);
        rate = (SeekBar) rootView.findViewById(2131296281);
        statisticsBtn = (ImageButton) rootView.findViewById(2131296907);
        headerImg = (ImageView) rootView.findViewById(2131296366);
        hiddenLAyout = (LinearLayout) rootView.findViewById(2131296691);
        hiddenLAyout.setVisibility(View.GONE);

        // Slider progress is the rate times ten, so 75 stands for 7.5% and agrees with
        // interestRate's default.
        rate.setProgress(75);
        // tint the progress and the thumb of the rate slider
        int colorId = ContextCompat.getColor(activity, R.color.fd_color);


        rate.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_IN));
        rate.getThumb().setColorFilter(new PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_IN));

        cmpd.clear();
        cmpd.add("MONTHLY");

        cmpd.add("QUARTERLY");

        cmpd.add("HALF YEARLY");

        cmpd.add("YEARLY");

        depositAmountTxt.setSelection(depositAmountTxt.getText().length());

        // Works out a first result from whatever text the layout starts with; if a field is empty,
        // updateResults leaves the labels untouched.
        updateResults(NumberHelper.toInt(depositAmountTxt.getText().toString()),
                NumberHelper.toInt(tenureTxt.getText().toString().trim()));

        rateChangeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Skips text that is empty or starts or ends with a dot, so a partial entry such
                // as "7." is ignored until it becomes "7.5".
                if ((s.length() > 0) && (s.charAt(s.toString().length() - 1) != '.') && (s.charAt(0) != '.') && !s.toString().equals("")) {

                    // The slider only holds tenths, so the typed rate is scaled and truncated:
                    // "8.25" becomes 82.5, then progress 82. interestRate still keeps the exact
                    // 8.25.
                    double doublerate = (Double.parseDouble(s.toString())*10);
                    //converting double value to int
                    int intrate = (int) doublerate;
                    rate.setProgress(intrate);

                    sliderRate = Double.parseDouble(s.toString());
                    interestRate = sliderRate;

                    updateResults(NumberHelper.toInt(depositAmountTxt.getText().toString()),
                            NumberHelper.toInt(tenureTxt.getText().toString().trim()));
                }

            }
        };
        rate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only reacts to drags; progress set from code (by the rate watcher) is ignored
                // here, so the two listeners do not call each other in a loop.
                if(fromUser) {

                    // Progress 0 is pushed back to 1, so the lowest rate the slider can give is
                    // 0.1% and never 0.
                    if(progress == 0) {

                        seekBar.setProgress(1);

                        sliderRate = 0.1;
                        interestRate = 0.1;

                        rateOfInterest.setText(""+sliderRate);

                    } else {

                        // Turns progress back into a percent: progress 92 gives 9.2.
                        sliderRate = (float) progress / 10.0;

                        interestRate = sliderRate;

                        rateOfInterest.setText(""+sliderRate);
                    }

                    if (!depositAmountTxt.getText().toString().equals("") && !tenureTxt.getText().toString().equals("")) {
                        int depositVal = NumberHelper.toInt(depositAmountTxt.getText().toString());


                        updateResults(depositVal, NumberHelper.toInt(tenureTxt.getText().toString().trim()));
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While dragging, the slider writes the rate label itself, so the watcher is
                // detached; otherwise that text would run back through it and set the progress and
                // recompute a second time.
                rateOfInterest.removeTextChangedListener(rateChangeWatcher);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                rateOfInterest.addTextChangedListener(rateChangeWatcher);
            }
        });

        yearsUSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearsUSelected.setTextColor(getResources().getColor(R.color.unit_selected));
                // The dimension comes back in pixels; dividing by the screen density and
                // truncating gives the size in dp that setTextSize expects here.
                yearsUSelected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (getResources().getDimension(R.dimen.unit_selected_size) / getResources().getDisplayMetrics().density));

                months.setTextColor(getResources().getColor(R.color.unit_unselected));
                months.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (getResources().getDimension(R.dimen.unit_unselected_size) / getResources().getDisplayMetrics().density));

                // Only the unit flag changes; the same number in the tenure box is then read as
                // years.
                isTenureInYears = true;

                if (!depositAmountTxt.getText().toString().equals("") && !tenureTxt.getText().toString().equals("")) {
                    int depositVal = NumberHelper.toInt(depositAmountTxt.getText().toString());
                    updateResults(depositVal, NumberHelper.toInt(tenureTxt.getText().toString().trim()));
                }

            }
        });

        months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                months.setTextColor(getResources().getColor(R.color.unit_selected));
                months.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (getResources().getDimension(R.dimen.unit_selected_size) / getResources().getDisplayMetrics().density));

                yearsUSelected.setTextColor(getResources().getColor(R.color.unit_unselected));
                yearsUSelected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (getResources().getDimension(R.dimen.unit_unselected_size) / getResources().getDisplayMetrics().density));

                // With months selected, a tenure of 6 becomes 0.5 years in updateResults.
                isTenureInYears = false;

                if (!depositAmountTxt.getText().toString().equals("") && !tenureTxt.getText().toString().equals("")) {
                    int depositVal = NumberHelper.toInt(depositAmountTxt.getText().toString());
                    updateResults(depositVal, NumberHelper.toInt(tenureTxt.getText().toString().trim()));
                }
            }
        });


        depositAmountTxt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    int deposit = NumberHelper.toInt(s.toString().trim());

                    updateResults(deposit, NumberHelper.toInt(tenureTxt.getText().toString().trim()));
                } else {
                    // Clearing the deposit shows the placeholder, which also blocks the statistics
                    // and report buttons until a value is entered again.
                    maturityValue.setText(placeholderText);
                    interestValue.setText(placeholderText);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        tenureTxt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    int depositVal = NumberHelper.toInt(depositAmountTxt.getText().toString());
                    updateResults(depositVal, NumberHelper.toInt(s.toString().trim()));
                } else {
                    maturityValue.setText(placeholderText);
                    interestValue.setText(placeholderText);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        rateOfInterest.addTextChangedListener(rateChangeWatcher);

        statisticsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // "-" is the placeholder, so it means at least one input has been cleared since
                // the last result.
                if (maturityValue.getText().toString().equals("-")) {

                    Toast.makeText(getContext(), "Incomplete Fields", Toast.LENGTH_SHORT).show();

                } else {

                    Intent intent = new Intent(getContext(), Statistics.class);
                    intent.putExtra("Amount", NumberHelper.toInt(depositAmountTxt.getText().toString()));
                    intent.putExtra("Rate", interestRate);
                    intent.putExtra("Tenure", NumberHelper.toInt(tenureTxt.getText().toString()));
                    int cmpndIndx = 0;
                    intent.putExtra("Compounding", cmpndIndx);
                    // Tenure unit is sent as 1 for years and 0 for months; the report screen gets
                    // the same encoding.
                    intent.putExtra("TenureType", isTenureInYears ? 1 : 0);
                    intent.putExtra("Calculation", 2);
                    intent.putExtra("MV", NumberHelper.toInt(maturityValue.getText().toString()));
                    intent.putExtra("Interest", NumberHelper.toInt(interestValue.getText().toString()));
                    startActivity(intent);
                }
            }
        });
        reportBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (maturityValue.getText().toString().equals("-")) {
                    Toast.makeText(getContext(), "Incomplete Fields", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), FDReport.class);
                    // The report gets the raw texts and the formatted results as strings, while
                    // the statistics screen gets them as numbers.
                    intent.putExtra("DEPOSIT", depositAmountTxt.getText().toString());
                    intent.putExtra("INTERESTRATE", String.valueOf(interestRate));
                    intent.putExtra("TENURE", tenureTxt.getText().toString());
                    intent.putExtra("MV", maturityValue.getText().toString());
                    intent.putExtra("TenureType", isTenureInYears ? 1 : 0);
                    intent.putExtra("INTEREST", interestValue.getText().toString());
                    intent.putExtra("Category", 2);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    /**
     * Computes M = deposit × (1 + r/4)^(4 × years) with r = interestRate/100, rounds it, and sets
     * interest to M − deposit. It only runs when the deposit, tenure and rate texts are all
     * non-empty; the check is on the text views, not on the arguments. Example: deposit 100000 at
     * 7.5% for 1 year gives r/4 = 0.01875 and 4 periods, so 1.01875^4 ≈ 1.0771359, M = 107714 and
     * interest 7714.
     */
    public void updateResults(int deposit, int tenure) {
        if (!(depositAmountTxt.getText().toString().equals("")) &&
                !(tenureTxt.getText().toString().equals("")) &&
                !(rateOfInterest.getText().toString().equals(""))) {

            int COMPOUNDING = 4; // quarterly compounding

            double R = interestRate / 100.0;

            double R_by_n;
            double NT = 0;

            if (!isTenureInYears) {
                // Months become fractional years, e.g. 18 months → 1.5 years → 6 quarterly periods
                // after the next scaling.
                NT = (double) tenure / 12;
            } else {
                NT = tenure;
            }

            R_by_n = R / COMPOUNDING;
            NT = COMPOUNDING * NT;
            int value = deposit;

            double pow = Math.pow((1 + R_by_n), NT);
            double M = pow * value;
            // The maturity value is rounded before the interest is taken from it, so the interest
            // is always a whole number that adds up with the deposit to the maturity value shown.
            M = Math.round(M);

            maturityValue.setText(NumberHelper.format(Math.round(M)));

            double I = M - value;
            interestValue.setText(NumberHelper.format(Math.round(I)));

        }
    }

}
