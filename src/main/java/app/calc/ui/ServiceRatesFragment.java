/*
 * Builds the GST rate list for the current category. Each string of the chosen array is split into
 * an item and its rate, and each pair is shown in its own inflated row. AppFlags.category is read
 * only when the view is created, so a new category needs a new view.
 */
package app.calc.ui;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calc.config.AppFlags;
import net.jalvilio.indgstcalc.R;

/**
 * The GST rates of AppFlags.category ("goods" or "services"), from res/values/gst_rates.xml.
 */
public class ServiceRatesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_rates, container, false);
        LinearLayout list = rootView.findViewById(R.id.rates_list);
        // Any category other than "services" shows the goods array.
        int rates = AppFlags.category.equals("services") ? R.array.gst_rates_services : R.array.gst_rates_goods;
        for (String entry : getResources().getStringArray(rates)) {
            // split takes a regex, so the bar is escaped; each entry needs a bar, or item[1] is
            // out of range.
            String[] item = entry.split("\\|");
            // Inflated against the list for its layout params but not attached, so addView below
            // adds it exactly once.
            View row = inflater.inflate(R.layout.item_rate, list, false);
            ((TextView) row.findViewById(R.id.rate_item)).setText(item[0]);
            ((TextView) row.findViewById(R.id.rate_value)).setText(item[1]);
            list.addView(row);
        }
        return rootView;
    }
}
