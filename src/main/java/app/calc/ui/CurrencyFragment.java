/*
 * Reads the currency_rates string array, whose entries are "code|rupees", into two parallel lists;
 * either spinner or the amount field then triggers convert. The amount is converted through
 * rupees: multiplied by the source currency's rupee value, divided by the target's, rounded to two
 * places, and followed by the target code.
 */
package app.calc.ui;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import net.jalvilio.indgstcalc.R;

import app.calc.util.NumberHelper;

/**
 * Converts an amount between currencies with the shipped, dated table of rates (rupees for one unit).
 */
public class CurrencyFragment extends Fragment {
    public final List<String> codes = new ArrayList<>();
    public final List<Double> rupees = new ArrayList<>();
    public Spinner fromSpinner, toSpinner;
    public EditText amountText;
    public TextView resultText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_currency, container, false);
        // onCreateView can run again on the same fragment when its view is rebuilt, and these
        // lists are fields, so without clearing each run would append another copy of the table.
        codes.clear();
        rupees.clear();
        for (String entry : getResources().getStringArray(R.array.currency_rates)) {
            // The pipe is escaped because split takes a regular expression; an unescaped "|" would
            // split between every character.
            String[] item = entry.split("\\|");
            codes.add(item[0]);
            rupees.add(Double.parseDouble(item[1]));
        }
        fromSpinner = rootView.findViewById(R.id.currency_from);
        toSpinner = rootView.findViewById(R.id.currency_to);
        amountText = rootView.findViewById(R.id.currency_amount);
        resultText = rootView.findViewById(R.id.currency_result);
        fromSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, codes));
        toSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, codes));
        toSpinner.setSelection(1);
        ChangeListener update = new ChangeListener(this::convert);
        fromSpinner.setOnItemSelectedListener(update);
        toSpinner.setOnItemSelectedListener(update);
        amountText.addTextChangedListener(update);
        return rootView;
    }

    public void convert() {
        try {
            double amount = NumberHelper.toDouble(amountText.getText().toString());
            // For example, 100 of a currency valued at 80 rupees, converted into one valued at 1
            // rupee, gives 100 × 80 / 1 = 8000, which is passed to NumberHelper.format as 8000.00.
            double result = amount * rupees.get(fromSpinner.getSelectedItemPosition()) / rupees.get(toSpinner.getSelectedItemPosition());
            resultText.setText(NumberHelper.format(BigDecimal.valueOf(result).setScale(2, RoundingMode.HALF_UP).toPlainString())
                    + " " + codes.get(toSpinner.getSelectedItemPosition()));
        } catch (Exception e) {
            resultText.setText("");
        }
    }
}
