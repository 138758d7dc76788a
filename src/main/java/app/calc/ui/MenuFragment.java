/*
 * Builds one row per AppFlags.categories entry, with its image, description and badge, and routes
 * a tap by the entry's category name. A finance name opens RatesTabsFragment at its index in
 * FINANCE. Fixed names open a screen, an activity, a share sheet or the remove-ads purchase. Any
 * other name is looked up as a "link_" string resource and opened as a URL when the network is up.
 * Screens opened here also record their name in AppFlags.currentScreen.
 */
package app.calc.ui;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;

import app.calc.ads.BillingHelper;
import app.calc.config.AppFlags;
import app.units.NavigationHelper;
import net.jalvilio.indgstcalc.R;
import net.jalvilio.indgstcalc.activity.MainActivity;
import net.jalvilio.indgstcalc.activity.SettingsActivity;
import net.jalvilio.indgstcalc.activity.TaxSettingActivity;
import net.jalvilio.indgstcalc.model.Category;

/**
 * The "more" screen: AppFlags.categories in order, a row each; a tap opens what the entry names.
 */
public class MenuFragment extends Fragment {
    /**
     * A name's position in this array is the index passed to RatesTabsFragment.newInstance, so
     * reordering the array changes the index each name sends.
     */
    public static final String[] FINANCE = {"sip_calculator", "emi_calculator", "fd_calculator", "rd_calculator", "rp_calculator", "gc_calculator"};
    public NavigationHelper navigationHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        navigationHelper = new NavigationHelper(getActivity());
        LinearLayout list = rootView.findViewById(R.id.menu_list);
        for (Category category : AppFlags.categories) {
            View row = inflater.inflate(R.layout.item_menu, list, false);
            ((ImageView) row.findViewById(R.id.menu_icon)).setImageResource(category.getImage());
            ((TextView) row.findViewById(R.id.menu_title)).setText(category.getDescription());
            TextView badge = row.findViewById(R.id.menu_badge);
            badge.setText(category.getHighlighter());
            // The badge is hidden when the category has no highlighter text.
            badge.setVisibility(category.getHighlighter() == null ? View.GONE : View.VISIBLE);
            row.setOnClickListener(v -> open(category.getCategory()));
            list.addView(row);
        }
        return rootView;
    }

    public void open(String name) {
        MainActivity activity = (MainActivity) getActivity();
        // indexOf returns -1 for a name not in FINANCE, which then goes on to the switch.
        int finance = java.util.Arrays.asList(FINANCE).indexOf(name);
        if (finance >= 0) {
            AppFlags.currentScreen = "finance";
            navigationHelper.addFragment(activity, RatesTabsFragment.newInstance(finance));
            return;
        }
        switch (name) {
            case "calculator":
                // The calculator is reached by selecting its bottom navigation item rather than by
                // adding a fragment.
                activity.bottomNavigation.setSelectedItemId(R.id.calculator);
                break;
            case "goods":
                navigationHelper.addFragment(activity, new GstRatesFragment());
                break;
            case "converter":
                AppFlags.currentScreen = "converter";
                navigationHelper.addFragment(activity, new ConverterFragment());
                break;
            case "currency":
                AppFlags.currentScreen = "currency";
                navigationHelper.addFragment(activity, new CurrencyFragment());
                break;
            case "age":
                AppFlags.currentScreen = "age";
                navigationHelper.addFragment(activity, new AgeFragment());
                break;
            case "it_calculator":
                startActivity(new Intent(activity, TaxSettingActivity.class));
                break;
            case "settings":
                startActivity(new Intent(activity, SettingsActivity.class));
                // The slide animation applies only to this settings launch.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case "feed_share": {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
                // The shared text is share_app_text followed by the store_link string on a new
                // line.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text) + "\n" + getString(R.string.store_link));
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            }
            case "gst_go_pro":
                AppFlags.currentScreen = "remove_ads";
                // The helper is built for the single remove-ads sku and the purchase flow starts
                // on it at once; results go to the activity's purchaseListener.
                new BillingHelper(activity, activity.purchaseListener, Collections.singletonList("gst_calc_remove_ads"))
                        .purchase(activity, "gst_calc_remove_ads");
                break;
            default: {
                // getIdentifier returns 0 when no string named "link_" plus the name exists, and
                // such a tap does nothing.
                int link = getResources().getIdentifier("link_" + name, "string", activity.getPackageName());
                if (link == 0) {
                    break;
                }
                // Without a network the link is not opened, and msg_no_internet is shown as a
                // toast instead.
                if (navigationHelper.isNetworkConnected(activity)) {
                    navigationHelper.openUrl(getString(link));
                } else {
                    Toast.makeText(activity, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
