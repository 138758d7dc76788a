/*
 * Hosts six calculator tabs (SIP, EMI, FD, RD, RP, Gratuity) over a view pager, opening on the tab
 * index given to newInstance. The tab strip and the pager are kept in step both ways: swipes move
 * the selected tab through TabLayoutOnPageChangeListener, and tab taps move the pager, repaint the
 * tab strip and tint the status bar using tabColorFor. A banner ad is loaded into a container
 * unless the ad policy reports an ad-free or premium user.
 */
package app.calc.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.calc.ads.AdBannerLoader;
import app.calc.ads.AdPolicy;

import net.jalvilio.indgstcalc.R;

public class RatesTabsFragment extends Fragment {

    public ViewPager viewPager;
    public Context context;
    /**
     * Tab and page to open on, taken from the "choice" argument; without arguments it stays 0, the
     * SIP tab.
     */
    public int selectedIndex = 0;

    public static RatesTabsFragment newInstance(int choice) {
        RatesTabsFragment fragment = new RatesTabsFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putInt("choice",choice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, so selectedIndex is set before onCreateView uses it.
        Bundle bundle = mArguments;
        if (bundle != null) {
            selectedIndex = bundle.getInt("choice");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131492929, container, false);

        context = getActivity();

        TabLayout tabLayout = (TabLayout) rootView.findViewById(2131296924);


        // Tabs are added in a fixed order: SIP, EMI, FD, RD, RP, GRATUITY. The indexes passed to
        // getTabAt() and to tabColorFor depend on this order.
        tabLayout.addTab(tabLayout.newTab(), tabLayout.tabs.isEmpty());
        tabLayout.getTabAt(0).setText("SIP");
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_sip);
        // Each tab's icon is tinted after it is set; the FD tab uses a different colour resource
        // from the others.
        tabLayout.getTabAt(0).icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_icon_tint),
                PorterDuff.Mode.SRC_IN);


        TabLayout.Tab EMI = tabLayout.newTab();
        EMI.setText("EMI");
        tabLayout.addTab(EMI, tabLayout.tabs.isEmpty());
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_emi);
        tabLayout.getTabAt(1).icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_icon_tint),
                PorterDuff.Mode.SRC_IN);

        TabLayout.Tab FD = tabLayout.newTab();
        FD.setText("FD");
        tabLayout.addTab(FD, tabLayout.tabs.isEmpty());
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_tab_fd);
        tabLayout.getTabAt(2).icon.setColorFilter(ContextCompat.getColor(context,
                2131099700), PorterDuff.Mode.SRC_IN);

        TabLayout.Tab RD = tabLayout.newTab();
        RD.setText("RD");
        tabLayout.addTab(RD, tabLayout.tabs.isEmpty());
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_tab_rd);
        tabLayout.getTabAt(3).icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_icon_tint),
                PorterDuff.Mode.SRC_IN);

        TabLayout.Tab RP = tabLayout.newTab();
        RP.setText("RP");
        tabLayout.addTab(RP, tabLayout.tabs.isEmpty());
        tabLayout.getTabAt(4).setIcon(R.drawable.ic_tab_rp);
        tabLayout.getTabAt(4).icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_icon_tint),
                PorterDuff.Mode.SRC_IN);

        TabLayout.Tab GRATUITY = tabLayout.newTab();
        GRATUITY.setText("GRATUITY");
        tabLayout.addTab(GRATUITY, tabLayout.tabs.isEmpty());
        tabLayout.getTabAt(5).setIcon(R.drawable.ic_tab_gratuity);
        tabLayout.getTabAt(5).icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_icon_tint),
                PorterDuff.Mode.SRC_IN);


        // Scrollable mode lets all six tabs fit by scrolling instead of being squeezed into the
        // screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.sip_color));
        // Value is in pixels, so the indicator's thickness changes with screen density.
        tabLayout.setSelectedTabIndicatorHeight((int) (8));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(childFragmentManager());

        viewPager = (ViewPager) rootView.findViewById(2131296456);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Opening on a page other than 0 selects the matching tab through the page listener
        // registered just above; the header colour is then set directly, because the tab listener
        // is not attached yet.
        viewPager.setCurrentItem(selectedIndex);
        tabLayout.setBackgroundColor(tabColorFor(selectedIndex));

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                getActivity().getWindow().setStatusBarColor(tabColorFor(selectedIndex));
            }
        } catch (Exception e) {

        }


        AdPolicy adPolicy = AdPolicy.get(context);

        // The banner is only requested when the user is neither ad-free nor premium; otherwise the
        // container is left empty.
        if(!adPolicy.isAdFree() && !adPolicy.isPremium()) {
            RelativeLayout adContainer = rootView.findViewById(2131296359);
            AdBannerLoader adBannerLoader = AdBannerLoader.get(context);
            adBannerLoader.showBanner(adContainer, adBannerLoader.bannerId);
        }



        TabLayout.BaseOnTabSelectedListener tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Repaints the tab strip and the status bar in the chosen calculator's colour and
                // moves the pager to the same position, so tapping a tab and swiping end in the
                // same state.
                tabLayout.setBackgroundColor(tabColorFor(tab.position));

                viewPager.setCurrentItem(tab.position);

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        getActivity().getWindow().setStatusBarColor(tabColorFor(tab.position));
                    }
                } catch (Exception e) {

                }
            }
        };

        if (!tabLayout.selectedListeners.contains(tabSelectedListener)) {
            tabLayout.selectedListeners.add(tabSelectedListener);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        return rootView;
    }

    // header colour for each calculator tab
    public int tabColorFor(int index) {

        // Indexes follow the tab order; any index outside 0–5 falls back to the SIP colour.
        switch (index) {

            case 0:
                return ContextCompat.getColor(context, R.color.sip_color);

            case 1:
                return ContextCompat.getColor(context, R.color.emi_color);

            case 2:
                return ContextCompat.getColor(context, R.color.fd_color);

            case 3:
                return ContextCompat.getColor(context, R.color.rd_color);

            case 4:
                return ContextCompat.getColor(context, R.color.rp_color);

            case 5:
                return ContextCompat.getColor(context, R.color.gratuity_color);

        }

        return ContextCompat.getColor(context, R.color.sip_color);
    }

    @Override
    public void onDestroyView() {
        // marks the lifecycle call as handled
        super.onDestroyView();
    }


    /**
     * Pages are made on demand by position; since this is a state pager adapter, pages far from
     * the current one can be destroyed and rebuilt later, so each is a fresh fragment.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // One page per tab, in tab order.
        @Override
        public Fragment getItem(int position) {
            // Position 2 has no case of its own and reaches the FD calculator through default, as
            // does any other unlisted position.
            switch (position) {
                case 0:
                    return new SipCalculatorFragment();
                case 1:
                    return new EmiCalculatorFragment();
                case 3:
                    return new RdCalculatorFragment();
                case 4:
                    return new RetirementPlannerFragment();
                case 5:
                    return new GratuityCalculatorFragment();
                default:
                    return new FdCalculatorFragment();
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs added in onCreateView, or the pager and the tabs would
            // drift apart.
            return 6;
        }
    }
}
