/*
 * Opens the history database again each time the view is built, storing the helper in
 * NumberHelper.historyDbHelper, and turns each row of historyTable into a tappable text row. A tap
 * packs the row's input, output, GST caption and KFC caption into the arguments of a new
 * GstCalculatorFragment and passes it to MainActivity.showFragment.
 */
package app.calc.ui;

import androidx.fragment.app.Fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calc.db.HistoryDbHelper;
import net.jalvilio.indgstcalc.R;
import net.jalvilio.indgstcalc.activity.MainActivity;

import app.calc.util.NumberHelper;

/**
 * The stored GST calculations, newest first. A tap rebuilds that calculation on the calculator.
 */
public class HistoryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        LinearLayout list = rootView.findViewById(R.id.history_list);
        NumberHelper.historyDbHelper = new HistoryDbHelper(getContext());
        // The column order here sets the cursor indexes below: 0 input, 1 gstamt, 2 output, 3 gst,
        // 4 kfc. id DESC puts the newest row first, and try-with-resources closes the cursor.
        try (Cursor cursor = NumberHelper.historyDbHelper.getReadableDatabase().query("historyTable",
                new String[]{"input", "gstamt", "output", "gst", "kfc"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                String input = cursor.getString(0);
                String output = cursor.getString(2);
                double kfc = NumberHelper.toDouble(cursor.getString(4));
                // The rate shown is the GST and KFC rates added together: 18 and 1, read as
                // doubles, give "GST [19.0%]".
                String gst = "GST [" + (NumberHelper.toDouble(cursor.getString(3)) + kfc) + "%]";
                TextView row = (TextView) inflater.inflate(R.layout.item_history, list, false);
                row.setText(input + "\n" + gst + " " + cursor.getString(1) + "\n= " + output);
                row.setOnClickListener(v -> {
                    Bundle args = new Bundle();
                    args.putString("in", input);
                    args.putString("out", output);
                    args.putString("gst", gst);
                    args.putString("kfc", "KFC [" + kfc + "%]");
                    GstCalculatorFragment calculator = new GstCalculatorFragment();
                    calculator.setArguments(args);
                    ((MainActivity) getActivity()).showFragment(calculator);
                });
                list.addView(row);
            }
        }
        // The empty notice shows only when the query added no rows.
        rootView.findViewById(R.id.history_empty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        return rootView;
    }
}
