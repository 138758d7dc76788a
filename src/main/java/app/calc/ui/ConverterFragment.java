/*
 * Builds the conversion list once, ordered by the keys of UnitConverter.conversions, and fills the
 * conversion spinner from it. Picking a conversion calls showUnits, which rebuilds both unit
 * spinners, and then convert; changing a unit or the value calls only convert. convert turns the
 * value into a base value and then into the target unit, except for temperatures, which pass
 * through Fahrenheit via UnitConverter.toFahrenheit and fromFahrenheit.
 */
package app.calc.ui;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.units.UnitConverter;
import net.jalvilio.indgstcalc.R;
import net.jalvilio.indgstcalc.model.Conversion;
import net.jalvilio.indgstcalc.model.TemperatureUnit;
import net.jalvilio.indgstcalc.model.Unit;

import app.calc.util.NumberHelper;

/**
 * Unit converter over UnitConverter: a conversion, a from and a to unit and a value give the result.
 */
public class ConverterFragment extends Fragment {
    public UnitConverter converter = new UnitConverter();
    /**
     * The TreeMap copy sorts the entries by key, and spinner positions index this list in that
     * order.
     */
    public List<Conversion> conversions = new ArrayList<>(new TreeMap<>(converter.conversions).values());
    public Spinner conversionSpinner, fromSpinner, toSpinner;
    public EditText valueText;
    public TextView resultText;
    public ImageView icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_converter, container, false);
        conversionSpinner = rootView.findViewById(R.id.conversion_spinner);
        fromSpinner = rootView.findViewById(R.id.from_unit_spinner);
        toSpinner = rootView.findViewById(R.id.to_unit_spinner);
        valueText = rootView.findViewById(R.id.converter_value);
        resultText = rootView.findViewById(R.id.converter_result);
        icon = rootView.findViewById(R.id.conversion_icon);
        List<String> names = new ArrayList<>();
        for (Conversion conversion : conversions) names.add(getString(conversion.name));
        conversionSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        ChangeListener update = new ChangeListener(this::convert);
        conversionSpinner.setOnItemSelectedListener(new ChangeListener(() -> {
            showUnits();
            convert();
        }));
        fromSpinner.setOnItemSelectedListener(update);
        toSpinner.setOnItemSelectedListener(update);
        valueText.addTextChangedListener(update);
        showUnits();
        return rootView;
    }

    public Conversion conversion() {
        // A spinner with nothing selected reports -1, which is treated as the first conversion.
        return conversions.get(Math.max(0, conversionSpinner.getSelectedItemPosition()));
    }

    public void showUnits() {
        Conversion conversion = conversion();
        icon.setImageResource(conversion.icon);
        List<String> names = new ArrayList<>();
        for (Unit unit : conversion.units) names.add(getString(unit.name));
        fromSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        toSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        // The target spinner starts on the second unit, or on the first when the conversion has
        // only one unit.
        toSpinner.setSelection(Math.min(1, names.size() - 1));
    }

    public void convert() {
        Conversion conversion = conversion();
        Unit from = conversion.units.get(Math.max(0, fromSpinner.getSelectedItemPosition()));
        Unit to = conversion.units.get(Math.max(0, toSpinner.getSelectedItemPosition()));
        try {
            double value = NumberHelper.toDouble(valueText.getText().toString());
            // An inverse unit divides toBase by the input: toBase 1000 and an input of 4 give 250,
            // while a plain unit with toBase 1000 gives 4000.
            double base = from.isInverse() ? from.toBase / value : value * from.toBase;
            // Temperatures skip the base value, since their scales have an offset as well as a
            // factor and one multiplier cannot express them.
            double result = from instanceof TemperatureUnit
                    ? fromFahrenheit(to.id, converter.toFahrenheit(from.id, value))
                    : to.isInverse() ? to.fromBase / base : base * to.fromBase;
            // The result keeps ten significant digits with trailing zeros dropped: 1/3 shows
            // 0.3333333333 and 0.1+0.2 shows 0.3.
            resultText.setText(BigDecimal.valueOf(result).round(new MathContext(10)).stripTrailingZeros().toPlainString());
        } catch (Exception e) {
            resultText.setText("");
        }
    }

    /** The inverse of UnitConverter.toFahrenheit. */
    public static double fromFahrenheit(int id, double f) {
        // Each case removes an offset and applies a factor: an input of 212 gives 100 under 900, 0
        // under 904, 33 under 905, 80 under 906 and 60 under 907. An id that is not listed returns
        // f unchanged.
        switch (id) {
            case 900:
                return (f - 32) * 5 / 9;
            case 902:
                return (f + 459.67) * 5 / 9;
            case 903:
                return f + 459.67;
            case 904:
                return (212 - f) * 5 / 6;
            case 905:
                return (f - 32) * 11 / 60;
            case 906:
                return (f - 32) * 4 / 9;
            case 907:
                return (f - 32) * 7 / 24 + 7.5;
            case 908:
                // Two straight lines split at 275: an input of 300 gives 2 and an input of 250
                // gives 0.5.
                return f >= 275 ? (f - 250) / 25 : (f - 200) / 100;
            default:
                return f;
        }
    }
}
