package app.calc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.jalvilio.indgstcalc.R;

/**
 * Age in years, months and days between a date of birth and a date (today by default).
 */
public class AgeFragment extends d.m.a.l {
    public EditText birthText, dateText;
    public TextView resultText;

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_age, container, false);
        birthText = rootView.findViewById(R.id.age_birth_date);
        dateText = rootView.findViewById(R.id.age_date);
        resultText = rootView.findViewById(R.id.age_result);
        dateText.setText(format().format(new Date()));
        rootView.findViewById(R.id.age_calculate).setOnClickListener(v -> calculate());
        return rootView;
    }

    public static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        format.setLenient(false);
        return format;
    }

    public void calculate() {
        Calendar birth = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        try {
            birth.setTime(format().parse(birthText.getText().toString().trim()));
            date.setTime(format().parse(dateText.getText().toString().trim()));
        } catch (Exception e) {
            resultText.setText(R.string.age_bad_date);
            return;
        }
        if (birth.after(date)) {
            resultText.setText(R.string.age_birth_after_date);
            return;
        }
        int years = date.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int months = date.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        int days = date.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH);
        if (days < 0) {
            months--;
            Calendar previous = (Calendar) date.clone();
            previous.add(Calendar.MONTH, -1);
            days += previous.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        resultText.setText(getString(R.string.age_result, years, months, days));
    }
}
