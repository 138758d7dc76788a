/*
 * Shows the GST rates screen with a toolbar and two tabs, Goods and Services, placed above one
 * child container. Selecting a tab writes the shared static AppFlags.category ("goods" or
 * "services") and then puts a fresh ServiceRatesFragment into the container; the category is
 * always written before that replacement. The first page is loaded directly in onCreateView,
 * because the tab listener is added only after the tabs already exist.
 */
package app.calc.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;

import app.calc.config.AppFlags;
import app.calc.util.font.FontLoader;
import net.jalvilio.indgstcalc.R;
import net.jalvilio.indgstcalc.app.AppController;

public class GstRatesFragment extends Fragment {

    public Toolbar toolbar;
    public Context context;

    /**
     * Static helper used by the tab listener; it reloads the rates list for whatever category was
     * last stored.
     */
    public static void reloadTabContent(GstRatesFragment self) {
        self.showRatesFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppController globalVariable = (AppController) getActivity().getApplication();

        // Get tracker.
        Tracker t = globalVariable.getTracker();

        t.set("&cd", "GSTRatesFragment");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Each call replaces the container's fragment with a new ServiceRatesFragment.
     * AppFlags.category is set before every call in this class.
     */
    public final void showRatesFragment() {

        FragmentManager fragmentManager = childFragmentManager();
        // Builds the transaction on the child fragment manager, so the rates list belongs to this
        // fragment rather than to the activity.
        FragmentTransaction transaction = new BackStackRecord(fragmentManager);
        transaction.replace(R.id.rates_container, new ServiceRatesFragment());
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131492931, container, false);
        context = getActivity().getBaseContext();

        try {
            // The status bar colour can only be set from Lollipop on; any exception is ignored and
            // the default colour stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),
                        2131099705));
            }
        } catch (Exception e) {

        }

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        getActivity().setTitle("");

        TextView title = (TextView) rootView.findViewById(R.id.title);
        try {

            // If the font cannot be loaded, the exception is ignored and the title keeps its
            // default typeface.
            title.setTypeface(FontLoader.getTypeface(context));
        } catch (Exception e) {
        }
        title.setText("   " + context.getString(2131755176));

        TabLayout tabLayout = rootView.findViewById(2131296925);
        TabLayout.Tab goodsTab = tabLayout.newTab();
        goodsTab.setText("Goods");
        // Passing tabs.isEmpty() selects only the first tab added, so Goods starts out selected
        // without calling any listener.
        tabLayout.addTab(goodsTab, tabLayout.tabs.isEmpty());
        TabLayout.Tab servicesTab = tabLayout.newTab();
        servicesTab.setText("Services");
        tabLayout.addTab(servicesTab, tabLayout.tabs.isEmpty());

        // Set before the first load so the initial list matches the Goods tab that starts out
        // selected.
        AppFlags.category = "goods";
        showRatesFragment();

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is Services; any other position falls back to Goods.
                if (tab.position != 1) {

                    AppFlags.category = "goods";

                    reloadTabContent(GstRatesFragment.this);
                } else {
                    AppFlags.category = "services";

                    reloadTabContent(GstRatesFragment.this);
                }

            }
        };

        // Adds the listener directly to the layout's list, and only once.
        if (!tabLayout.selectedListeners.contains(tabSelectedListener)) {
            tabLayout.selectedListeners.add(tabSelectedListener);
        }

        return rootView;
    }

}
