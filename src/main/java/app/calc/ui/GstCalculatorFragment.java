/*
 * Runs a GST calculator screen. Keypad presses build two parallel strings: displayExpression holds
 * the symbols shown on screen (×, ÷, −) and calcExpression holds the ASCII operators the
 * Calculator evaluates, and recalculate previews their value live. The GST buttons evaluate the
 * entered amount and then either add tax on top (addGst) or extract tax already included
 * (removeGst), filling the GST, CGST, SGST and KFC rows and optionally writing a history row. The
 * flags resultShown, lastOperatorType and decimalEntered are shared by appendInput, backspace and
 * onClick, and they decide how the next key changes both strings. onCreate picks up history
 * arguments and onCreateView binds views, reads preferences and replays a restored calculation;
 * onResume starts a self-reposting ad check that onPause and onDestroy cancel.
 */
package app.calc.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.calc.config.AppFlags;
import app.calc.db.HistoryDbHelper;
import app.calc.ads.AdBannerLoader;
import app.calc.ads.AdPolicy;
import app.calc.util.Calculator;
import app.calc.util.NumberHelper;
import app.calc.util.font.FontLoader;
import net.jalvilio.indgstcalc.R;
import net.jalvilio.indgstcalc.activity.MainActivity;
import net.jalvilio.indgstcalc.activity.SettingsActivity;
import net.jalvilio.indgstcalc.app.AppController;

/**
 * Serves as the click listener for every keypad and action button, as the long-click listener for
 * the two custom-rate buttons, and as the permission-result callback.
 */
public class GstCalculatorFragment extends Fragment
        implements View.OnClickListener,
        View.OnLongClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set in onCreateView from AdBannerLoader.get; onResume uses it for the banner and adRetryTask
     * uses it to ask whether the rewarded unit has an ad loaded.
     */
    public AdBannerLoader adManager;
    /**
     * Fixed at 50 in onCreateView; CGST gets this percent of the GST rate and amount and SGST gets
     * the remaining 100 minus it, so 18% splits 9 and 9.
     */
    public double cgstSharePercent;
    public Context context;
    /**
     * Label text for the custom-rate buttons, trimmed in onCreateView; customGstPercent is parsed
     * from the untrimmed text before that.
     */
    public String customGstText;
    public double customGstPercent;
    /**
     * Shows either the formatted expression or, after a GST calculation, the evaluated amount;
     * backspace edits this text rather than displayExpression.
     */
    public TextView display;
    /**
     * The four fixed rates are assigned in onCreateView and passed by the matching plus and minus
     * buttons in onClick.
     */
    public double gstPercent12;
    public double gstPercent18;
    public double gstPercent28;
    public double gstPercent5;
    /**
     * Read from the "kfc" preference with "0" as default, and passed unchanged by every GST
     * button; addGst and removeGst decide whether it applies.
     */
    public double kfcPercent;
    public LinearLayout rootLayout;
    public AudioManager audioManager;
    public Button minusCustomButton;
    public Button plusCustomButton;
    /**
     * Rate used by both custom buttons; it is copied from customGstPercent, which comes from the
     * "custom_gst" preference with "3" as fallback.
     */
    public double selectedGstPercent;
    /**
     * Supplies the ad-free and ad-suppressed flags checked by adRetryTask, and the preferences
     * that onCreateView reads.
     */
    public AdPolicy settings;
    public Vibrator vibrator;
    public Calculator calculator;
    /**
     * Last string from calculator.evaluate in addGst or removeGst, with a lone trailing ".0"
     * removed.
     */
    public String result;
    /**
     * The saved fields hold the history arguments read in onCreate and are consumed only by the
     * restore branch of onCreateView.
     */
    public String savedKfc = "";
    public String savedInput;
    public String savedOutput;
    public String savedGst;
    /**
     * Evaluable twin of displayExpression using *, / and -; every key handler must change both
     * strings by the same number of characters, because operator replacement trims one character
     * from each.
     */
    public String calcExpression = "";
    /**
     * The evaluated amount of the last GST calculation. While resultShown is true, addGst and
     * removeGst reset calcExpression to it, so a second GST button works from the amount and not
     * from the total shown.
     */
    public String lastResult = "";
    /**
     * One of "", "operand", "operator", "decimal" or "percent"; appendInput uses it to replace a
     * repeated operator, to insert "×" after a percent, and to refuse a misplaced "%", and
     * backspace recomputes it.
     */
    public String lastOperatorType = "";
    /**
     * True after a GST calculation. The next digit then starts a new expression; equals, backspace
     * and the default key path set it back to false.
     */
    public boolean resultShown = false;
    /**
     * Whether the number being typed already has a decimal point; appendInput ignores "." while it
     * is true, and operators and "%" clear it.
     */
    public boolean decimalEntered;
    /**
     * Set in onCreate and read once in onCreateView to decide whether to replay a saved
     * calculation.
     */
    public Boolean restoreFromHistory = Boolean.FALSE;
    public LinearLayout gstRow;
    public LinearLayout cgstRow;
    public LinearLayout sgstRow;
    public LinearLayout kfcRow;
    /**
     * Row whose layout weight updateKfcRow switches between 0 and 1.5; it is separate from kfcRow,
     * whose visibility follows the result rows.
     */
    public LinearLayout kfcWeightRow;
    public LinearLayout resultLayout;
    /**
     * Container of the rewarded-video prompt, shown and hidden only by adRetryTask and
     * onRetryClick.
     */
    public RelativeLayout videoAdLayout;
    public RelativeLayout bannerAdLayout;
    public TextView gstView;
    public TextView totalView;
    public TextView amountLabelView;
    public TextView rateLabelView;
    public TextView cgstLabelView;
    public TextView cgstView;
    public TextView sgstLabelView;
    public TextView sgstView;
    public TextView kfcLabelView;
    public TextView kfcView;
    /**
     * Text form of the current input as shown, capped at 140 characters by appendInput.
     */
    public String displayExpression = "";
    /**
     * Bound to the main looper, so adRetryTask always runs on the UI thread and may touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts runs of adRetryTask; it is incremented after each run and never reset in this class,
     * so every onResume of the same instance draws on one retry budget.
     */
    public int retryCount = 1;
    /**
     * Polls for a loaded rewarded ad and reveals videoAdLayout with an animation when one is
     * ready. onResume runs it directly, and it reposts itself through handler while no ad is
     * available.
     */
    public Runnable adRetryTask = new Runnable() {
        @Override
        public void run() {
            // Hidden first, so the prompt is visible only when this run finds a loaded ad.
            videoAdLayout.setVisibility(View.GONE);

            // When ads are disabled or suppressed, nothing is shown and any queued repost is
            // removed.
            if (!(
                    settings.isAdFree() || settings.isAdSuppressed()
            )) {
                if (adManager.isAdLoaded(adManager.rewardedAdUnitId)) {
                    videoAdLayout.setOnClickListener(this::onRetryClick);
                    try {
                        // If loading the animation throws, for example when the fragment has no
                        // activity, the layout stays GONE because it is made visible only after
                        // the load.
                        Animation hyper = AnimationUtils.loadAnimation(getActivity(), R.anim.hyper);
                        videoAdLayout.setVisibility(View.VISIBLE);
                        videoAdLayout.startAnimation(hyper);
                        // Removes any repost still queued, so once the prompt is shown it is not
                        // animated again by a later run.
                        cancelAdRetry();
                    } catch (Exception e) {
                    }
                } else if (retryCount <= 8) {
                    // Not loaded yet: the task reposts itself 1.5 s later. Since retryCount starts
                    // at 1, runs with counts 1 to 8 repost and the ninth does not, which gives
                    // about twelve seconds of checking after the first run.
                    handler.postDelayed(adRetryTask, 1500L);
                }
            } else {
                cancelAdRetry();
            }
            retryCount++;
        }

        // Checks the ad again at click time, because it may have been used or expired since the
        // prompt appeared; if none is available, the prompt is hidden after the toast.
        public void onRetryClick(View view) {
            if (adManager.isAdLoaded(adManager.rewardedAdUnitId)) {
                showVideoAdDialog(GstCalculatorFragment.this);
            } else {
                Toast.makeText(context,
                        "Sorry no Video Ad available. Please try again later.", Toast.LENGTH_SHORT).show();
                videoAdLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the reward dialog through the activity's platform fragment manager, not the support
     * manager that the words dialog uses.
     */
    public static void showVideoAdDialog(GstCalculatorFragment fragment) {
        new AdRewardDialog().show(fragment.getActivity().getFragmentManager(), "dialog");
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 1.005 becomes "1.005" and rounds HALF_UP
     * to 1.01. The result always has scale 2, so String.valueOf turns 118 into "118.00".
     */
    public static BigDecimal roundToTwoDecimals(double b2) {
        return BigDecimal.valueOf(b2).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Treats the evaluated input as a net amount and adds GST plus KFC on top. For 100 at 18% with
     * kfc 1, the total is 119, the tax line shows +19.00, and CGST and SGST show 9.00 each; the
     * display keeps the amount and both expressions become the total.
     */
    public final void addGst(double gst, double kfc, boolean saveToHistory) {
        try {
            double amountValue;
            // Repeated GST presses start from the original amount rather than the total left in
            // the expressions.
            if (resultShown) {
                calcExpression = lastResult;
            }

            // Percent signs must become plain arithmetic before evaluation, because the Calculator
            // receives calcExpression with "%" rewritten.
            calcExpression = convertPercentToExpression(calcExpression);
            result = calculator.evaluate(displayExpression, calcExpression);
            result = stripTrailingZero(result);

            // A blank result, an "Infinity" from division by zero, or unparseable text all leave
            // amountValue at 0, which leads to the enter-amount message.
            if (NumberHelper.isNotBlank(result) && !result.contains("Infinity")) {
                try {
                    amountValue = NumberHelper.toDouble(result);
                } catch (Exception e) {
                    amountValue = 0;
                }
            } else {
                amountValue = 0;
            }

            // Zero and negative amounts are rejected, so no rows are filled for them.
            if (amountValue > 0) {
                showResultRows();

                // The row layout follows the configured kfc even when the rate is below 5, in
                // which case the row shows 0.00.
                updateKfcRow(kfc);

                double effectiveKfc;
                // KFC applies only to rates of 5 and above: a custom 3% rate with kfc 1 uses 0,
                // while 5% with kfc 1 uses 1.
                if (gst < 5) {
                    effectiveKfc = 0;
                } else {
                    effectiveKfc = kfc;
                }

                // Tax on top: 100 × 19 / 100 + 100 = 119 for rate 18 plus kfc 1.
                double rateGst = gst + effectiveKfc;
                double totalWithGst = amountValue * rateGst / 100 + amountValue;

                double totalGst = amountValue * gst / 100;
                double kfcAmount = amountValue * effectiveKfc / 100;
                double gstAndKfcAmount = totalGst + kfcAmount;
                // The CGST and SGST rates and amounts are shares of the GST alone, never of KFC:
                // 50 × 18 / 100 gives 9% and 50 × 18 / 100 of the amount gives 9.00.
                double cgstRate = cgstSharePercent * gst / 100;
                double sgstRate = (100 - cgstSharePercent) * gst / 100;
                double cgstAmount = cgstSharePercent * totalGst / 100;
                double sgstAmount = (100 - cgstSharePercent) * totalGst / 100;

                String resultStr = this.result;

                display.setText(resultStr);

                // The label shows the combined rate as a double, such as 19.0, between the two
                // string resources.
                amountLabelView.setText(getString(R.string.gst_label) + rateGst + getString(R.string.percent_close));
                gstView.setText("+" + NumberHelper.format(String.valueOf(roundToTwoDecimals(gstAndKfcAmount))));

                rateLabelView.setText(getString(R.string.total_label));
                totalView.setText(NumberHelper.format(String.valueOf(roundToTwoDecimals(totalWithGst))));

                cgstLabelView.setText(getString(R.string.cgst_label) + cgstRate + getString(R.string.percent_close));
                cgstView.setText(NumberHelper.format(String.valueOf(roundToTwoDecimals(cgstAmount))));

                sgstLabelView.setText(getString(R.string.sgst_label) + sgstRate + getString(R.string.percent_close));
                sgstView.setText(NumberHelper.format(String.valueOf(roundToTwoDecimals(sgstAmount))));

                kfcLabelView.setText(getString(R.string.kfc_label) + effectiveKfc + getString(R.string.percent_close));
                kfcView.setText(NumberHelper.format(String.valueOf(roundToTwoDecimals(kfcAmount))));

                // The total becomes the new expression, so typing an operator next continues from
                // it. stripTrailingZero does not shorten the scale-2 text, so it stays "119.00".
                displayExpression = stripTrailingZero(String.valueOf(roundToTwoDecimals(totalWithGst)));
                calcExpression = stripTrailingZero(String.valueOf(roundToTwoDecimals(totalWithGst)));

                // Stored for the next GST press through the resultShown branch above.
                lastResult = resultStr;
                resultShown = true;

                // The history row gets the evaluated amount, the displayed tax and total text, the
                // base rate and the effective KFC rate; restore calls pass false so a replay is
                // not saved twice.
                if (saveToHistory) {
                    saveHistory(
                            resultStr,
                            gstView.getText().toString(),
                            totalView.getText().toString(),
                            String.valueOf(gst),
                            cgstView.getText().toString(),
                            sgstView.getText().toString(),
                            String.valueOf(effectiveKfc));
                }

            } else {
                // Reached for empty input, zero, negative or non-finite results.
                Snackbar.make(rootLayout, getString(R.string.msg_enter_amount), Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception from evaluation, parsing or view updates ends here, and the rows keep
            // whatever was already set.
            Snackbar.make(rootLayout, getString(R.string.msg_error), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Reports a screen view each time the fragment attaches. The "&cd" parameter sets the screen
     * name on the shared tracker held by AppController before the hit is sent.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Tracker tracker =
                ((AppController) getActivity().getApplication())
                        .getTracker();
        tracker.set("&cd", "GSTCalculatorFragment");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Treats the evaluated input as a gross amount that already includes GST plus KFC, and splits
     * it into net and tax. For 119 at 18% with kfc 1, the net is 100, the tax line shows -19.00,
     * and CGST and SGST show 9.00 each.
     */
    public final void removeGst(double gst, double kfc, boolean saveToHistory) {
        try {
            double amountValue;

            if (resultShown) {
                calcExpression = lastResult;
            }

            calcExpression = convertPercentToExpression(calcExpression);
            result = calculator.evaluate(displayExpression, calcExpression);
            result = stripTrailingZero(result);

            if (result != null && !result.contains("Infinity")) {
                try {
                    amountValue = NumberHelper.toDouble(result);
                } catch (Exception e) {
                    amountValue = 0;
                }
            } else {
                amountValue = 0;
            }

            if (amountValue > 0) {
                showResultRows();

                updateKfcRow(kfc);

                double effectiveKfc;
                if (gst < 5) {
                    effectiveKfc = 0;
                } else {
                    effectiveKfc = kfc;
                }

                double rateGst = gst + effectiveKfc;
                // Divides by 1 plus the combined rate: 119 / (19 / 100 + 1) = 100.
                double netValue = amountValue / (rateGst / 100 + 1);

                double totalGst = netValue * gst / 100;
                double totalKfc = netValue * effectiveKfc / 100;
                double gstAndKfcAmount = totalGst + totalKfc;
                double cgstRate = cgstSharePercent * gst / 100;
                double sgstRate = (100 - cgstSharePercent) * gst / 100;
                double cgstAmount = cgstSharePercent * totalGst / 100;
                double sgstAmount = (100 - cgstSharePercent) * totalGst / 100;

                String resultStr = this.result;

                display.setText(resultStr);

                amountLabelView.setText(getString(R.string.gst_label) + rateGst + getString(R.string.percent_close));

                // The minus sign marks the tax as contained in the input rather than added to it.
                gstView.setText("-" + NumberHelper.format(String.valueOf(roundToTwoDecimals(gstAndKfcAmount))));

                kfcLabelView.setText(getString(R.string.kfc_label) + effectiveKfc + getString(R.string.percent_close));
                kfcView.setText(NumberHelper.format(String.valueOf(roundToTwoDecimals(totalKfc))));

                cgstLabelView.setText(getString(R.string.cgst_label) + cgstRate + getString(R.string.percent_close));
                cgstView.setText(NumberHelper.format(String.valueOf(roundToTwoDecimals(cgstAmount))));

                sgstLabelView.setText(getString(R.string.sgst_label) + sgstRate + getString(R.string.percent_close));
                sgstView.setText(NumberHelper.format(String.valueOf(roundToTwoDecimals(sgstAmount))));

                rateLabelView.setText(getString(R.string.total_label));
                // The total row shows the net amount here, and the net becomes the new expression
                // for further keys.
                totalView.setText(NumberHelper.format(String.valueOf(roundToTwoDecimals(netValue))));

                displayExpression = stripTrailingZero(String.valueOf(roundToTwoDecimals(netValue)));
                calcExpression = stripTrailingZero(String.valueOf(roundToTwoDecimals(netValue)));

                lastResult = resultStr;
                resultShown = true;

                if (saveToHistory) {
                    saveHistory(
                            resultStr,
                            gstView.getText().toString(),
                            totalView.getText().toString(),
                            String.valueOf(gst),
                            cgstView.getText().toString(),
                            sgstView.getText().toString(),
                            String.valueOf(effectiveKfc));
                }

            } else {
                Snackbar.make(rootLayout, getString(R.string.msg_enter_amount), Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Snackbar.make(rootLayout, getString(R.string.msg_error), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Inserts one calculation into historyTable, using the column names that the history screen
     * reads back as in, out, gst and kfc. A new HistoryDbHelper is created on every call and kept
     * in the static NumberHelper.historyDbHelper.
     */
    public final void saveHistory(String resultStr, String gstAmount,
                                  String totalAmount, String gst,
                                  String cgstAmount, String sgstAmount, String kfcAmount) {
        NumberHelper.historyDbHelper = new HistoryDbHelper(getContext());
        SQLiteDatabase dbWrite = NumberHelper.historyDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("input", resultStr);
        values.put("gstamt", gstAmount);
        values.put("output", totalAmount);
        values.put("gst", gst);
        values.put("cgst", cgstAmount);
        values.put("sgst", sgstAmount);
        values.put("kfc", kfcAmount);

        // A failed insert returns -1 without throwing, so the calculation still shows; the
        // database is closed after each insert.
        dbWrite.insert("historyTable", null, values);
        dbWrite.close();
    }

    /**
     * Runs before onCreateView, so restoreFromHistory and the saved strings are ready when the
     * view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any non-null mArguments puts onCreateView into restore mode. Only in, out, gst and kfc are kept; addGst
        // and removeGst recompute the rest.
        if (this.mArguments != null) {
            savedInput = this.mArguments.getString("in");
            this.mArguments.getString("gstamt");
            savedOutput = this.mArguments.getString("out");
            savedGst = this.mArguments.getString("gst");
            this.mArguments.getString("cgst");
            this.mArguments.getString("sgst");
            savedKfc = this.mArguments.getString("kfc");
            restoreFromHistory = Boolean.TRUE;
        } else {
            restoreFromHistory = Boolean.FALSE;
        }
    }

    /**
     * Empties the result texts and hides the four result rows, leaving both expressions, the flags
     * and the KFC weight row untouched.
     */
    public void clearDisplay() {
        amountLabelView.setText("");
        display.setText("");
        gstView.setText("");
        rateLabelView.setText("");
        totalView.setText("");
        cgstLabelView.setText("");
        cgstView.setText("");
        sgstLabelView.setText("");
        sgstView.setText("");
        kfcLabelView.setText("");
        kfcView.setText("");
        gstRow.setVisibility(View.GONE);
        cgstRow.setVisibility(View.GONE);
        sgstRow.setVisibility(View.GONE);
        kfcRow.setVisibility(View.GONE);
    }

    /**
     * True if any operator character occurs anywhere in the string. It is used both on whole
     * expressions and on single characters; the letter "x" counts, and so does a leading minus on
     * a negative result.
     */
    public final boolean containsOperator(String str) {
        return str.contains("+")
                || str.contains("-") || str.contains("−")
                || str.contains("−") || str.contains("*")
                || str.contains("x") || str.contains("×")
                || str.contains("/") || str.contains("÷")
                || str.contains("%");
    }

    /**
     * Called before the rows are filled, so a GST calculation always shows all four rows together.
     */
    public void showResultRows() {
        gstRow.setVisibility(View.VISIBLE);
        cgstRow.setVisibility(View.VISIBLE);
        sgstRow.setVisibility(View.VISIBLE);
        kfcRow.setVisibility(View.VISIBLE);
    }

    /**
     * A width of -1 is MATCH_PARENT and a height of 0 lets the weight decide the row height.
     */
    public void updateKfcRow(double kfc) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0);
        if (kfc == 0) {
            // Without KFC the row takes weight 0 and is hidden, and the sum is 9. With KFC the sum
            // becomes 10.5, and the 1.5 the row takes leaves the other rows sharing the same 9.
            resultLayout.setWeightSum(9f);
            layoutParams.weight = 0f;
            kfcWeightRow.setLayoutParams(layoutParams);
            kfcWeightRow.setVisibility(View.GONE);
        } else {
            resultLayout.setWeightSum(10.5f);
            layoutParams.weight = 1.5f;
            kfcWeightRow.setLayoutParams(layoutParams);
            kfcWeightRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds all views, reads the kfc and custom-rate preferences, wires every button to this
     * class, and replays a saved calculation when restoreFromHistory is set. Setting up the
     * layout, the rates and the calculator must come first, because the replay calls addGst or
     * removeGst, which use all of them.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(2131492924, viewGroup, false);

        context = getActivity();
        adManager = AdBannerLoader.get(context);
        settings = AdPolicy.get(context);

        // The saved KFC rate is parsed once per view creation, so a change in settings takes
        // effect when the view is rebuilt.
        kfcPercent = NumberHelper.toDouble(settings.preferences.getString("kfc", "0"));

        // An empty stored value falls back to "3" as well as a missing one, so the parse below
        // always gets text.
        customGstText = settings.preferences.getString("custom_gst", "3");
        if (customGstText == null || customGstText.isEmpty()) {
            customGstText = "3";
        }
        customGstPercent = NumberHelper.toDouble(customGstText);
        display = (TextView) view.findViewById(R.id.display);
        display.setText("");
        rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
        gstRow = (LinearLayout) view.findViewById(R.id.gst_row);
        cgstRow = (LinearLayout) view.findViewById(R.id.cgst_row);
        sgstRow = (LinearLayout) view.findViewById(R.id.sgst_row);
        kfcRow = (LinearLayout) view.findViewById(R.id.kfc_row);
        kfcWeightRow = (LinearLayout) view.findViewById(R.id.kfc_weight_row);
        resultLayout = (LinearLayout) view.findViewById(R.id.result_layout);
        videoAdLayout = (RelativeLayout) view.findViewById(R.id.ad_layout_video);
        bannerAdLayout = (RelativeLayout) view.findViewById(R.id.banner_ad_layout);
        // The KFC row is sized from the preference before any calculation runs.
        updateKfcRow(kfcPercent);
        calculator = new Calculator();
        Button sevenButton = (Button) view.findViewById(R.id.seven);
        Button eightButton = (Button) view.findViewById(R.id.eight);
        Button nineButton = (Button) view.findViewById(R.id.nine);
        Button clearButton = (Button) view.findViewById(R.id.clear);
        ImageButton backspaceButton = (ImageButton) view.findViewById(R.id.backspace);
        Button fourButton = (Button) view.findViewById(R.id.four);
        Button fiveButton = (Button) view.findViewById(R.id.five);
        Button sixButton = (Button) view.findViewById(R.id.six);
        Button multiplyButton = (Button) view.findViewById(R.id.multiply);
        Button oneButton = (Button) view.findViewById(R.id.one);
        Button twoButton = (Button) view.findViewById(R.id.two);
        Button threeButton = (Button) view.findViewById(R.id.three);
        Button minusButton = (Button) view.findViewById(R.id.minus);
        Button decimalButton = (Button) view.findViewById(R.id.decimal);
        Button zeroButton = (Button) view.findViewById(R.id.zero);
        Button doubleZeroButton = (Button) view.findViewById(R.id.double_zero);
        Button percentButton = (Button) view.findViewById(R.id.percent);
        Button divideButton = (Button) view.findViewById(R.id.division);
        Button addButton = (Button) view.findViewById(R.id.add);
        Button equalsButton = (Button) view.findViewById(R.id.equalTo);
        plusCustomButton = (Button) view.findViewById(R.id.plus_custom_gst_percent);
        minusCustomButton = (Button) view.findViewById(R.id.minus_custom_gst_percent);
        Button addGst5Button = (Button) view.findViewById(R.id.plus_gst_5percent);
        Button removeGst5Button = (Button) view.findViewById(R.id.minus_gst_5percent);
        Button addGst12Button = (Button) view.findViewById(R.id.plus_gst_12percent);
        Button removeGst12Button = (Button) view.findViewById(R.id.minus_gst_12percent);
        Button addGst18Button = (Button) view.findViewById(R.id.plus_gst_18percent);
        Button removeGst18Button = (Button) view.findViewById(R.id.minus_gst_18percent);
        Button addGst28Button = (Button) view.findViewById(R.id.plus_gst_28percent);
        Button removeGst28Button = (Button) view.findViewById(R.id.minus_gst_28percent);

        amountLabelView = (TextView) view.findViewById(R.id.amount_label);
        gstView = (TextView) view.findViewById(R.id.amount_gst);
        rateLabelView = (TextView) view.findViewById(R.id.total_label);
        totalView = (TextView) view.findViewById(R.id.amount_total);

        cgstLabelView = (TextView) view.findViewById(R.id.amount_cgst_label);
        cgstView = (TextView) view.findViewById(R.id.amount_cgst);

        sgstLabelView = (TextView) view.findViewById(R.id.amount_sgst_label);
        sgstView = (TextView) view.findViewById(R.id.amount_sgst);

        kfcLabelView = (TextView) view.findViewById(R.id.amount_kfc_label);
        kfcView = (TextView) view.findViewById(R.id.amount_kfc);

        // Input type 0 is TYPE_NULL, so these result texts never open the soft keyboard.
        amountLabelView.setInputType(0);
        rateLabelView.setInputType(0);
        gstView.setInputType(0);
        totalView.setInputType(0);
        cgstLabelView.setInputType(0);
        cgstView.setInputType(0);
        sgstLabelView.setInputType(0);
        sgstView.setInputType(0);
        kfcLabelView.setInputType(0);
        kfcView.setInputType(0);
        ImageButton copyButton = (ImageButton) view.findViewById(R.id.copy);
        ImageButton shareButton = (ImageButton) view.findViewById(R.id.share);
        ImageButton wordsButton = (ImageButton) view.findViewById(R.id.words);
        ImageButton historyButton = (ImageButton) view.findViewById(R.id.history);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        doubleZeroButton.setOnClickListener(this);
        decimalButton.setOnClickListener(this);
        multiplyButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        percentButton.setOnClickListener(this);
        divideButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        equalsButton.setOnClickListener(this);
        plusCustomButton.setOnClickListener(this);
        minusCustomButton.setOnClickListener(this);
        addGst5Button.setOnClickListener(this);
        removeGst5Button.setOnClickListener(this);
        addGst12Button.setOnClickListener(this);
        removeGst12Button.setOnClickListener(this);
        addGst18Button.setOnClickListener(this);
        removeGst18Button.setOnClickListener(this);
        addGst28Button.setOnClickListener(this);
        removeGst28Button.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        wordsButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        // Only the two custom-rate buttons react to a long press, which opens the settings where
        // that rate is changed.
        plusCustomButton.setOnLongClickListener(this);
        minusCustomButton.setOnLongClickListener(this);
        // The result rows start hidden until a GST calculation or a restore shows them.
        gstRow.setVisibility(View.GONE);
        cgstRow.setVisibility(View.GONE);
        sgstRow.setVisibility(View.GONE);
        kfcRow.setVisibility(View.GONE);

        // If the font cannot be loaded, the views keep their default typeface.
        try {
            Typeface robotoFont = FontLoader.getTypeface(
                            context);
            totalView.setTypeface(robotoFont);
            gstView.setTypeface(robotoFont);
            display.setTypeface(robotoFont);
            amountLabelView.setTypeface(robotoFont);
            rateLabelView.setTypeface(robotoFont);
            cgstLabelView.setTypeface(robotoFont);
            cgstView.setTypeface(robotoFont);
            sgstLabelView.setTypeface(robotoFont);
            sgstView.setTypeface(robotoFont);
            kfcLabelView.setTypeface(robotoFont);
            kfcView.setTypeface(robotoFont);
        } catch (Exception e) {
        }

        // Vibration and key-click sound are used in onClick only when the matching AppFlags switch
        // is on.
        vibrator = (Vibrator) context.getSystemService("vibrator");
        audioManager = (AudioManager) context.getSystemService("audio");
        // The custom buttons use the value parsed before the label is trimmed below.
        selectedGstPercent = customGstPercent;
        gstPercent5 = 5.0d;
        gstPercent12 = 12.0d;
        gstPercent18 = 18.0d;
        gstPercent28 = 28.0d;
        cgstSharePercent = 50.0d;
        // Label cleanup: "12." and "12.0" both become "12", so the buttons read "+ 12%" and "-
        // 12%".
        customGstText = customGstText.trim();

        if (customGstText.endsWith(".")) {
            customGstText = customGstText.replace(".", "");
        }

        if (customGstText.endsWith(".0")) {
            customGstText = customGstText.replace(".0", "");
        }

        plusCustomButton.setText(String.format("+ %s%%", customGstText));
        minusCustomButton.setText(String.format("- %s%%", customGstText));

        // Labels of three or more characters, such as "2.5", use 19 dp text instead of 23 dp so
        // they fit; unit 1 is COMPLEX_UNIT_DIP.
        if (customGstText.length() >= 3) {
            plusCustomButton.setTextSize(1, 19.0f);
            minusCustomButton.setTextSize(1, 19.0f);
        } else {
            plusCustomButton.setTextSize(1, 23.0f);
            minusCustomButton.setTextSize(1, 23.0f);
        }

        try {
            // Window.setStatusBarColor exists only from API 21; the catch keeps a missing activity
            // or window from stopping view creation.
            if (Build.VERSION.SDK_INT >= 21) {
                requireActivity().getWindow().setStatusBarColor(
                        ContextCompat.getColor(context, R.color.gst_status_bar));
            }
        } catch (Exception e) {
        }

        // The replay runs before the TextWatcher below is attached, so the restored text does not
        // trigger the size rules.
        if (restoreFromHistory) {
            showResultRows();
            display.setText(savedInput);
            double inputAmount = NumberHelper.toDouble(savedInput);
            double gstAmountValue = NumberHelper.toDouble(savedOutput);
            // Any "GST [" prefix and "%]" suffix are removed before parsing, so both "19.0" and
            // "GST [19.0%]" read as 19.
            double gst = NumberHelper.toDouble(savedGst.replace("GST [", "").replace("%]", ""));
            double kfc = NumberHelper.toDouble(savedKfc.replace("KFC [", "").replace("%]", ""));

            // The rate passed on is the saved gst minus the saved kfc, so 19 and 1 give 18; addGst
            // and removeGst add the KFC back through their kfc argument when that rate is at least
            // 5.
            double subtractGst = gst - kfc;

            displayExpression = savedInput;
            calcExpression = displayExpression;

            // An output above the input means tax was added: input 100 with output 119 replays
            // addGst, and input 119 with output 100 replays removeGst. Passing false keeps the
            // replay from writing another history row.
            if (gstAmountValue > inputAmount) {
                addGst(subtractGst, kfc, false);
            } else {
                removeGst(subtractGst, kfc, false);
            }
        }

        // Resizes the display text by length after every change; the sizes use unit 2,
        // COMPLEX_UNIT_SP.
        display.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Under 16 characters the text is 28 sp, from 16 to 50 it is 18 sp, and above 50
                // it is 14 sp.
                if (display.length() < 16 || display.length() > 50) {
                    if (display.length() > 50) {
                        display.setTextSize(2, 14.0f);
                    } else {
                        display.setTextSize(2, 28.0f);
                    }
                } else {
                    display.setTextSize(2, 18.0f);
                }
                convertPercentToExpression(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        return view;
    }

    /**
     * Redraws the colored expression and shows a live preview of its value in the total row after
     * a digit, a percent or a backspace.
     */
    public final void recalculate() {
        // Removes any commas from both strings, since backspace can copy formatted display text
        // back into the expressions.
        calcExpression = calcExpression.replace(",", "");
        displayExpression = displayExpression.replace(",", "");

        calcExpression = convertPercentToExpression(calcExpression);
        // The previous preview is kept so that an incomplete input such as "12+", which evaluates
        // to "Error", leaves the last good value showing.
        String previousResult = totalView.getText().toString();

        clearDisplay();

        display.setText(formatWithOperatorColors(displayExpression));

        String resultStr = calculator.evaluate(displayExpression, calcExpression);

        // A valid value replaces the preview. An "Error" restores the value that clearDisplay had
        // just emptied.
        if (!resultStr.equals("Error")) {
            resultStr = stripTrailingZero(resultStr);

            totalView.setText(resultStr);
        } else {
            totalView.setText(previousResult);
        }

        // A plain number needs no preview, so typing "125" shows nothing in the total row until an
        // operator or percent appears.
        if (!containsOperator(calcExpression)) {
            totalView.setText("");
        }
    }

    /**
     * Removes a queued ad check so it cannot run against views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAdRetry();
    }

    /**
     * Colors each operator character. Indexes come from the string after NumberHelper.format, the same string
     * the spans are set on. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
     */
    public final Spannable formatWithOperatorColors(String str) {
        // The spans must be placed on the same string whose indexes are scanned, so formatting
        // happens first.
        str = NumberHelper.format(str);

        SpannableString spannableString = new SpannableString(str);
        ArrayList<Integer> arrayList = new ArrayList<>();

        // The whole-string check skips the per-character scan when the text has no operator.
        if (containsOperator(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (containsOperator("" + str.charAt(i))) {
                    arrayList.add(i);
                }
            }
            for (int i = 0; i < arrayList.size(); i++) {
                // Each index gets its own span object, because setting one span object again would
                // move it instead of adding a second one.
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.operator_color)), arrayList.get(i),
                        arrayList.get(i) + 1, 18);
            }
        }
        return spannableString;
    }

    /**
     * Applies one key to both expressions. Digits trigger recalculate, which also redraws the
     * display; the other keys only redraw the colored expression. Keys are ignored once
     * displayExpression reaches 140 characters.
     */
    public final void appendInput(String ch) {
        if (displayExpression.length() < 140) {
            boolean refreshDisplay = true;

            switch (ch) {
                case "00":
                case "0":
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                case "8":
                case "9": {
                    // The first digit after a GST result starts a new amount rather than extending
                    // the total.
                    if (resultShown) {
                        displayExpression = "";
                        calcExpression = "";
                    }

                    String str = ch;

                    // A leading "00" is reduced to "0", so an empty input never starts with two
                    // zeros.
                    if (ch.equals("00") && displayExpression.length() == 0) {
                        str = "0";
                    }

                    // The key is dropped only when the expression is exactly "0" and the key is 0
                    // or 00. A 5 after "0" still appends and gives "05".
                    if (!displayExpression.equals("0") || !str.equals("0") && !str.equals("00")) {
                        // A number typed right after a percent is multiplied: "50%" then "2" gives
                        // "50%×2" on screen and "50%*2" for evaluation.
                        if (lastOperatorType.equals("percent")) {
                            displayExpression += "×" + str;
                            calcExpression += "*" + str;
                        } else {
                            displayExpression += str;
                            calcExpression += str;
                        }
                    }

                    lastOperatorType = "operand";

                    recalculate();
                    refreshDisplay = false;
                    break;
                }
                case ".": {
                    // A second point in the same number is ignored, since decimalEntered stays
                    // true until an operator or "%".
                    if (!decimalEntered) {
                        // An empty input or a point right after an operator gets a leading 0, so
                        // "5+" then "." gives "5+0.". After a percent, the letter "x" and a 0 are
                        // inserted first, giving "50%x0.".
                        if (displayExpression.length() != 0 && !lastOperatorType.equals("operator")) {
                            if (lastOperatorType.equals("percent")) {
                                displayExpression += "x0";
                                calcExpression += "*0";
                            }
                        } else {
                            displayExpression += "0";
                            calcExpression += "0";
                        }
                        displayExpression += ".";
                        calcExpression += ".";
                        lastOperatorType = "decimal";
                        decimalEntered = true;
                    }
                    break;
                }
                case "+": {
                    // An operator typed right after another replaces it: "5+" then "×" gives "5×".
                    // This trims one character from each string, so it needs every operator to be
                    // one character in both.
                    if (lastOperatorType.equals("operator") && displayExpression.length() != 0) {
                        displayExpression = displayExpression.substring(0, displayExpression.length() - 1);
                        calcExpression = calcExpression.substring(0, calcExpression.length() - 1);
                    }
                    // An operator on empty input gets a leading 0, so "+" gives "0+".
                    if (displayExpression.length() == 0) {
                        displayExpression += "0+";
                        calcExpression += "0+";
                    } else {
                        displayExpression += "+";
                        calcExpression += "+";
                    }
                    lastOperatorType = "operator";
                    decimalEntered = false;
                    break;
                }
                // The display gets the typographic minus from the key itself, while calcExpression
                // gets an ASCII "-" that the evaluator reads.
                case "−": {
                    if (lastOperatorType.equals("operator") && displayExpression.length() != 0) {
                        displayExpression = displayExpression.substring(0, displayExpression.length() - 1);
                        calcExpression = calcExpression.substring(0, calcExpression.length() - 1);
                    }
                    if (displayExpression.length() == 0) {
                        displayExpression += "0" + ch;
                        calcExpression += "0-";
                    } else {
                        displayExpression += ch;
                        calcExpression += "-";
                    }
                    lastOperatorType = "operator";
                    decimalEntered = false;
                    break;
                }
                case "÷": {
                    if (lastOperatorType.equals("operator") && displayExpression.length() != 0) {
                        displayExpression = displayExpression.substring(0, displayExpression.length() - 1);
                        calcExpression = calcExpression.substring(0, calcExpression.length() - 1);
                    }
                    if (displayExpression.length() == 0) {
                        displayExpression += "0÷";
                        calcExpression += "0/";
                    } else {
                        displayExpression += "÷";
                        calcExpression += "/";
                    }
                    lastOperatorType = "operator";
                    decimalEntered = false;
                    break;
                }
                case "x":
                case "×": {
                    if (lastOperatorType.equals("operator") && displayExpression.length() != 0) {
                        displayExpression = displayExpression.substring(0, displayExpression.length() - 1);
                        calcExpression = calcExpression.substring(0, calcExpression.length() - 1);
                    }
                    if (displayExpression.length() == 0) {
                        displayExpression += "0×";
                        calcExpression += "0*";
                    } else {
                        displayExpression += "×";
                        calcExpression += "*";
                    }
                    lastOperatorType = "operator";
                    decimalEntered = false;
                    break;
                }
                case "%": {
                    // "%" is accepted only after something that is neither an operator nor another
                    // percent, so "%", "5+%" and "50%%" cannot be built.
                    if (displayExpression.length() > 0
                            && !lastOperatorType.equals("percent")
                            && !lastOperatorType.equals("operator")) {
                        displayExpression += "%";
                        calcExpression += "%";
                        lastOperatorType = "percent";
                        decimalEntered = false;
                    }
                    break;
                }
                default:
                    break;
            }

            // Non-digit keys leave the preview as it was and only redraw the expression.
            if (refreshDisplay) {
                display.setText(formatWithOperatorColors(displayExpression));
            }
        }
    }

    /**
     * Deletes the last character of the display text, then rebuilds lastOperatorType,
     * decimalEntered and both expressions from what is left, so further keys behave as if the
     * shorter text had been typed.
     */
    public final void backspace() {
        // Works from the display, which after a GST result holds the evaluated amount, so
        // backspace then edits that amount.
        String currentDisplay = this.display.getText().toString();

        if (currentDisplay.length() != 0) {
            String lastChar = currentDisplay.substring(currentDisplay.length() - 1);
            currentDisplay = currentDisplay.substring(0, currentDisplay.length() - 1);
            try {
                // When the deleted character was the only one, this substring index is -1 and
                // throws, and the catch resets both flags as for empty input.
                String newLastChar = currentDisplay.substring(currentDisplay.length() - 1);

                // A trailing point means the number already has its decimal point.
                if (newLastChar.contains(".")) {
                    lastOperatorType = "decimal";
                    decimalEntered = true;
                } else if (newLastChar.contains("%")) {
                    lastOperatorType = "percent";
                    decimalEntered = false;
                } else if (containsOperator(newLastChar)) {
                    lastOperatorType = "operator";
                    decimalEntered = false;
                    totalView.setText("");
                } else if ("0123456789".contains(newLastChar)) {
                    // A digit is now last; whether the current number has a point depends on what
                    // was deleted.
                    lastOperatorType = "operand";

                    // Deleting the point itself, as in "1.5" then "1.", then "1", lets a new point
                    // be typed.
                    if (lastChar.equals(".")) {
                        decimalEntered = false;
                    } else {
                        // Deleting an operator or percent makes the number before it current
                        // again. For "1.5+", deleting "+" leaves "1.5", and the scan meets "5" and
                        // then ".", so decimalEntered becomes true. A deleted digit leaves
                        // decimalEntered as it was.
                        if ("%+-−x÷×".contains(lastChar)) {
                            // Scan back to the previous operator to see whether the current number has a decimal point
                            int currentDisplayLength = currentDisplay.length();
                            boolean flag = false;

                            while (true) {
                                if (currentDisplayLength <= 0) {
                                    break;
                                }

                                currentDisplayLength--;

                                char char_in_currentDisplay = currentDisplay.charAt(currentDisplayLength);
                                if (char_in_currentDisplay == '.') {
                                    flag = true;
                                }
                                // The scan stops at the first operator but not at "%", so a point
                                // before a percent also counts.
                                if (char_in_currentDisplay == '+' || char_in_currentDisplay == '−' || char_in_currentDisplay == '-' || char_in_currentDisplay == '*' || char_in_currentDisplay == '/' || char_in_currentDisplay == '÷' || char_in_currentDisplay == 'x' || char_in_currentDisplay == '×') {
                                    break;
                                }
                            }

                            decimalEntered = flag;
                        }
                    }
                }
            } catch (Exception e) {
                lastOperatorType = "";
                decimalEntered = false;
            }

            // The spans are dropped by toString, so the display gets plain formatted text that
            // also becomes both expressions.
            String stringWithColorizedOperators = formatWithOperatorColors(currentDisplay).toString();
            this.display.setText(stringWithColorizedOperators);
            displayExpression = stringWithColorizedOperators;
            calcExpression = stringWithColorizedOperators;
            // Display symbols are mapped back to ASCII operators so the evaluator sees "*", "/"
            // and "-".
            calcExpression = stringWithColorizedOperators.replace('x', '*').replace('×', '*').replace('÷', '/').replace('−', '-');
            // The edited text is the amount now, so the next key or GST button works on it.
            resultShown = false;

            recalculate();

            // After the last character is deleted no preview is left.
            if (stringWithColorizedOperators.length() == 0) {
                totalView.setText("");
            }
        } else {
            lastOperatorType = "";
            decimalEntered = false;
        }
    }

    // Rewrites every "%" into an explicit "/100" term relative to the preceding operand
    public final String convertPercentToExpression(String str) {
        // Traces: "50%" becomes "(1*(50/100))", which is 0.5, and "200+10%" becomes
        // "(200)*(1+(10/100))", which is 220. Likewise "200-10%" gives 180, "200*10%" gives 20 and
        // "200/10%" gives 2000. Each pass removes the first "%", and its rewritten prefix holds no
        // "%", so the loop ends.
        String str2 = str;
        while (str2.contains("%")) {
            int indexOf = str2.indexOf("%");
            String substring = str2.substring(0, indexOf);
            String substring2 = str2.substring(indexOf + 1);
            int i = indexOf;
            String substring3;

            // Walks left from the "%" over digits and points to find where the operand starts; it
            // stops at the first other character or at index 0.
            do {
                substring3 = str2.substring(i - 1, i);
                i--;
                if (i <= 0) {
                    break;
                }
            } while (".0123456789".contains(substring3));


            // The whole prefix is one number, so the percent is just that number over 100.
            if (".0123456789".contains(substring3)) {
                String str_in_substring = substring.substring(0, indexOf);

                str2 = "(1*(" + str_in_substring + "/100))" + substring2;
            } else {
                // The prefix before the operator becomes the base, and the operator joins 1 and
                // the fraction, so "+" raises the base by the percent, "-" lowers it, "*" takes
                // that share of it and "/" divides it by the fraction.
                str2 = "(" + substring.substring(0, i) + ")" + ("*(1" + substring3) + "(" + substring.substring(i + 1, indexOf) + "/100))" + substring2;
            }
        }
        return str2;
    }

    /**
     * Removes only a lone trailing ".0": "5.0" becomes "5", while "5.00" and "5.05" stay as they
     * are.
     */
    public final String stripTrailingZero(String number) {
        if (!number.contains(".")) {
            return number;
        }
        int indexOfDecimal = number.indexOf(".");
        String decimalPart = number.substring(indexOfDecimal);
        if (decimalPart.equals(".0")) {
            return number.substring(0, indexOfDecimal);
        }
        return number;
    }

    /**
     * Removes every queued run of adRetryTask from the handler; a run already in progress
     * finishes.
     */
    public final void cancelAdRetry() {
        this.handler.removeCallbacks(this.adRetryTask);
    }

    /**
     * Stops the ad check while the screen is not in front; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelAdRetry();
    }

    /**
     * Runs after onCreateView, so bannerAdLayout and videoAdLayout exist when the banner loads and
     * the ad check runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        adManager.showBanner(bannerAdLayout, adManager.bannerId);
        // Runs once at once on the UI thread, then reposts itself through handler while no ad is
        // loaded.
        adRetryTask.run();
    }

    /**
     * Gives optional feedback, then handles the key. Every switch case returns, so the error
     * snackbar after the try is reached only when a case throws.
     */
    @Override
    public void onClick(View view) {
        try {
            if (AppFlags.vibrateEnabled) {
                this.vibrator.vibrate(35L);
            }
            if (AppFlags.soundEnabled) {
                // Sound effect 0 is FX_KEY_CLICK, played at half volume.
                this.audioManager.playSoundEffect(0, 0.5f);
            }
            switch (view.getId()) {
                // Resets both expressions, the last result and the entry flags; resultShown is
                // left unchanged.
                case R.id.clear:
                    display.setText("");
                    displayExpression = "";
                    calcExpression = "";
                    lastResult = "";
                    decimalEntered = false;
                    lastOperatorType = "";
                    clearDisplay();
                    return;
                case R.id.backspace:
                    backspace();
                    return;
                // Copies a text report of the current result to the clipboard. Fields whose labels
                // come from views carry their rate, and "Tax" in the amount label becomes "GST".
                case R.id.copy: {
                    String inputValue = display.getText().toString();
                    String gstAmountValue = gstView.getText().toString();
                    String totalValue = totalView.getText().toString();
                    amountLabelView.getText().toString();
                    String amountValue = display.getText().toString();
                    String cgstValue = cgstView.getText().toString();
                    String sgstValue = sgstView.getText().toString();
                    String kfcValue = kfcView.getText().toString();
                    String totalGstValue = gstView.getText().toString();
                    String netAmountValue = totalView.getText().toString();
                    String cgstWithLabelValue = cgstLabelView.getText().toString();
                    String sgstWithLabelValue = sgstLabelView.getText().toString();
                    String kfcWithLabelValue = kfcLabelView.getText().toString();
                    String amtWithLabelValue = amountLabelView.getText().toString();
                    // A report needs the display, the tax line and the total all filled; otherwise
                    // only a toast is shown.
                    if (!inputValue.equals("") && !gstAmountValue.equals("") && !totalValue.equals("")) {
                        String report;
                        // When the KFC amount is "0.00" the report leaves the KFC line out.
                        if (kfcValue.equals("0.00")) {
                            report = "Amount: " + amountValue + "\n" + cgstWithLabelValue + ": " + cgstValue + "\n" + sgstWithLabelValue + ": " + sgstValue + "\nTotal " + amtWithLabelValue.replace("Tax", "GST") + ": " + totalGstValue + "\nNet Amount: " + netAmountValue;
                        } else {
                            report = "Amount: " + amountValue + "\n" + kfcWithLabelValue + ": " + kfcValue + "\n" + cgstWithLabelValue + ": " + cgstValue + "\n" + sgstWithLabelValue + ": " + sgstValue + "\nTotal " + amtWithLabelValue.replace("Tax", "GST") + ": " + totalGstValue + "\nNet Amount: " + netAmountValue;
                        }
                        String clipText = report + "\n\nCalculations done using India GST Calculator\n" + getString(R.string.store_link) + "\n";
                        try {
                            ((ClipboardManager) getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("India GST Calculator", clipText));
                            Toast.makeText(context, 2131755440, Toast.LENGTH_SHORT).show();
                            return;
                        } catch (Exception e2) {
                            Toast.makeText(context, 2131755441, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Toast.makeText(context, 2131755439, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Evaluates the whole expression and makes the result the new input, so "12+3"
                // then "=" leaves "15", and further keys extend it.
                case R.id.equalTo: {
                    clearDisplay();

                    calcExpression = convertPercentToExpression(calcExpression);
                    String equalsResult = calculator.evaluate(displayExpression, calcExpression);

                    // On "Error" both expressions are emptied, so the next key starts fresh.
                    if (equalsResult.equals("Error")) {
                        Snackbar.make(rootLayout, "Please enter correct values", Snackbar.LENGTH_SHORT).show();
                        displayExpression = "";
                        calcExpression = "";
                    } else {
                        display.setText(stripTrailingZero(equalsResult));
                        displayExpression = stripTrailingZero(equalsResult);
                        calcExpression = stripTrailingZero(equalsResult);
                    }
                    // Set to false so that the next digit appends to the shown result instead of
                    // replacing it.
                    resultShown = false;
                    return;
                }
                // Adds the history screen on top of this fragment with add rather than replace,
                // and records it on the back stack, so back returns to this calculator with its
                // state intact.
                case R.id.history: {
                    MainActivity activity = (MainActivity) getActivity();
                    Fragment historyFragment = new HistoryFragment();

                    historyFragment.setArguments(new Bundle());

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction beginTransaction = new BackStackRecord(fragmentManager);
                    beginTransaction.add(R.id.fragment_container, historyFragment);
                    beginTransaction.addToBackStack(null);
                    beginTransaction.commit();
                    return;
                }
                // After appendInput, a calcExpression of exactly "%" is reported as bad input and
                // cleared; any other expression gets a live preview.
                case R.id.percent:
                    appendInput("%");

                    if (calcExpression.equals("%")) {
                        Snackbar.make(rootLayout, "Please enter correct values", Snackbar.LENGTH_SHORT).show();
                        displayExpression = "";
                        calcExpression = "";
                        clearDisplay();
                    } else {
                        recalculate();
                    }
                    return;
                // Shares the same report as copy when a result is present, and otherwise a short
                // invitation text with the store link, through a system chooser.
                case R.id.share: {
                    String inputValue = display.getText().toString();
                    String gstAmountValue = gstView.getText().toString();
                    String totalValue = totalView.getText().toString();
                    amountLabelView.getText().toString();
                    String amountValue = display.getText().toString();
                    String cgstValue = cgstView.getText().toString();
                    String sgstValue = sgstView.getText().toString();
                    String kfcValue = kfcView.getText().toString();
                    String totalGstValue = gstView.getText().toString();
                    String netAmountValue = totalView.getText().toString();
                    String cgstWithLabelValue = cgstLabelView.getText().toString();
                    String sgstWithLabelValue = sgstLabelView.getText().toString();
                    String kfcWithLabelValue = kfcLabelView.getText().toString();
                    String amtWithLabelValue = amountLabelView.getText().toString();
                    String shareText;
                    if (!inputValue.equals("") && !gstAmountValue.equals("") && !totalValue.equals("")) {
                        String report;
                        if (kfcValue.equals("0.00")) {
                            report = "Amount: " + amountValue + "\n" + cgstWithLabelValue + ": " + cgstValue + "\n" + sgstWithLabelValue + ": " + sgstValue + "\nTotal " + amtWithLabelValue.replace("Tax", "GST") + ": " + totalGstValue + "\nNet Amount: " + netAmountValue;
                        } else {
                            report = "Amount: " + amountValue + "\n" + kfcWithLabelValue + ": " + kfcValue + "\n" + cgstWithLabelValue + ": " + cgstValue + "\n" + sgstWithLabelValue + ": " + sgstValue + "\nTotal " + amtWithLabelValue.replace("Tax", "GST") + ": " + totalGstValue + "\nNet Amount: " + netAmountValue;
                        }
                        shareText = report + "\n\nCalculations done using India GST Calculator\n" + getString(R.string.store_link) + "\n";
                    } else {
                        shareText = "Hey Fella!\n\nCheckout India GST Calculator on Google Play - \n" + getString(R.string.store_link);
                    }
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.share_subject));
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    return;
                }
                // Spells out the first non-empty of the total, the tax line and the display, so
                // after a GST calculation the total is used.
                case R.id.words: {
                    String str3;
                    String stringTotalValue3 = totalView.getText().toString();
                    String gstValue3 = gstView.getText().toString();
                    String displayValue3 = display.getText().toString();
                    if (!stringTotalValue3.equals("")) {
                        str3 = stringTotalValue3;
                    } else if (!gstValue3.equals("")) {
                        str3 = gstValue3;
                    } else if (displayValue3.equals("")) {
                        str3 = "";
                    } else {
                        str3 = displayValue3;
                    }
                    // Operator signs are removed, so "-19.00" becomes "19.00" and the dialog gets
                    // an unsigned number.
                    String number = str3.replace("x", "").replace("*", "").replace("×", "").replace("÷", "").replace("/", "").replace("−", "").replace("-", "").replace("+", "");
                    // Only the integer part counts toward the 15-digit limit, after commas are
                    // removed; the decimals do not.
                    if (number.split("\\.")[0].replace(",", "").length() > 15) {
                        Snackbar.make(rootLayout, "Number to Words cannot be applied on values having more than 15 digits", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    if (!number.isEmpty()) {
                        NumberToWordsDialog dialogFragment = new NumberToWordsDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("input", number);
                        dialogFragment.setArguments(bundle);
                        // Shown through the fragment's own manager with the cleaned number in the
                        // "input" argument.
                        dialogFragment.show(this.mFragmentManager, "dialog");
                        return;
                    }
                    Snackbar.make(rootLayout, "Please enter correct values", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The plus buttons add tax on top and the minus buttons extract included tax, each
                // with the configured KFC rate, and each saves a history row.
                case R.id.plus_gst_12percent:
                    addGst(gstPercent12, kfcPercent, true);
                    return;
                case R.id.plus_gst_18percent:
                    addGst(gstPercent18, kfcPercent, true);
                    return;
                case R.id.plus_gst_28percent:
                    addGst(gstPercent28, kfcPercent, true);
                    return;
                case R.id.plus_custom_gst_percent:
                    addGst(selectedGstPercent, kfcPercent, true);
                    return;
                case R.id.plus_gst_5percent:
                    addGst(gstPercent5, kfcPercent, true);
                    return;
                case R.id.minus_gst_12percent:
                    removeGst(gstPercent12, kfcPercent, true);
                    return;
                case R.id.minus_gst_18percent:
                    removeGst(gstPercent18, kfcPercent, true);
                    return;
                case R.id.minus_gst_28percent:
                    removeGst(gstPercent28, kfcPercent, true);
                    return;
                case R.id.minus_custom_gst_percent:
                    removeGst(selectedGstPercent, kfcPercent, true);
                    return;
                case R.id.minus_gst_5percent:
                    removeGst(gstPercent5, kfcPercent, true);
                    return;
                default:
                    // Digits, "00", ".", operators and "%" arrive here, keyed by the button's
                    // label text. appendInput reads resultShown before it is cleared below, so the
                    // first digit after a GST result still starts a new amount.
                    appendInput(((Button) view).getText().toString());
                    resultShown = false;
                    return;
            }
        } catch (Exception e6) {
        }
        // Reached only when a case throws.
        Snackbar.make(rootLayout, getString(R.string.msg_error), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Handles results only for request code 0, where a single grant result of 0,
     * PERMISSION_GRANTED, counts as granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length == 1 && grantResults[0] == 0) {
                Snackbar.make(rootLayout, "Write permission was granted. Screenshot captured.", Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(rootLayout, "Write permission request was denied.", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A long press on either custom-rate button opens the settings screen where that rate is set;
     * exceptions from starting it are ignored.
     */
    @Override
    public boolean onLongClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.plus_custom_gst_percent || id == R.id.minus_custom_gst_percent) {
                startActivity(new Intent(context, SettingsActivity.class));
            }
        } catch (Exception e) {
        }
        // Returning false leaves the long press unconsumed, so the framework can still deliver the
        // normal click on release.
        return false;
    }
}
