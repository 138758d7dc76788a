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

/**
 * The stored GST calculations, newest first. A tap rebuilds that calculation on the calculator.
 */
public class HistoryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        LinearLayout list = rootView.findViewById(R.id.history_list);
        d.x.t.a_5 = new HistoryDbHelper(getContext());
        try (Cursor cursor = d.x.t.a_5.getReadableDatabase().query("historyTable",
                new String[]{"input", "gstamt", "output", "gst", "kfc"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                String input = cursor.getString(0);
                String output = cursor.getString(2);
                double kfc = d.x.t.j0(cursor.getString(4));
                String gst = "GST [" + (d.x.t.j0(cursor.getString(3)) + kfc) + "%]";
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
        rootView.findViewById(R.id.history_empty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        return rootView;
    }
}
