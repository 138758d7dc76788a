/*
 * Parses both dates strictly as dd/MM/yyyy, counts the whole calendar months from birth to date,
 * and then counts the days left after the last whole month. The date field is filled with today
 * when the view is built, and calculate runs only from the button.
 */
package app.calc.ui;

import androidx.fragment.app.Fragment;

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
public class AgeFragment extends Fragment {
    public EditText birthText, dateText;
    public TextView resultText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Non-lenient parsing rejects a date such as 31/02/2020 instead of rolling it into March.
        format.setLenient(false);
        return format;
    }

    public void calculate() {
        Calendar birth = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        try {
            // If either field fails to parse, the result is replaced with age_bad_date.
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
        // Whole months first (a day past the month's end is clamped, as Calendar.add does), then days.
        int months = (date.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 + date.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // Example: birth 15/03/1990 and date 10/06/2024 give 34×12+3 = 411 months. The anchor
        // 15/06/2024 is after the date, so the count drops to 410 months and the anchor becomes
        // 15/05/2024.
        Calendar anchor = (Calendar) birth.clone();
        anchor.add(Calendar.MONTH, months);
        if (anchor.after(date)) {
            months--;
            anchor = (Calendar) birth.clone();
            anchor.add(Calendar.MONTH, months);
        }
        // Rounding to whole days absorbs a day that is an hour short or long at a clock change; in
        // the example, 15/05 to 10/06/2024 is 26 days.
        long days = Math.round((date.getTimeInMillis() - anchor.getTimeInMillis()) / 86400000.0);
        // In the example, 410 months split into 34 years and 2 months.
        int years = months / 12;
        months = months % 12;
        resultText.setText(getString(R.string.age_result, years, months, days));
    }
}
