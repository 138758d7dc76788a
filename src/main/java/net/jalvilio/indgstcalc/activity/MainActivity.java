/*
 * Runs the app's main screen, where a bottom navigation bar swaps fragments into one container.
 * onCreate reads the ad policy and its preferences, sets up interstitial and rewarded ads only for
 * users who are not premium, and starts a billing helper whose listener turns the premium flag on
 * or off. Two background threads fill AppFlags with the content height and the menu category list.
 * onResume compares stored settings with the copies cached in AppFlags. When a setting changed, or
 * on the first resume after onCreate, it selects the navigation item for AppFlags.currentScreen,
 * and the listener set in onCreate turns that selection into a fragment. Back presses pop
 * fragments first, then ask for a second press or show an exit dialog.
 */
package net.jalvilio.indgstcalc.activity;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedAds;

import net.jalvilio.indgstcalc.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.calc.config.AppFlags;
import app.calc.ads.AdBannerLoader;
import app.calc.ads.AdPolicy;
import app.calc.ads.BillingHelper;
import app.calc.ads.InterstitialAdListener;
import app.calc.ads.InterstitialRunnable;
import app.calc.ads.PurchaseVerifier;
import app.calc.ads.RewardedAdListener;
import app.calc.ads.RewardedAdRunnable;

import e.a.a.a.h_2;
import e.a.a.a.j_2;

import app.calc.ui.AgeFragment;
import app.calc.ui.ConverterFragment;
import app.calc.ui.CurrencyFragment;
import app.calc.ui.ExitDialog;
import app.calc.ui.GstCalculatorFragment;
import app.calc.ui.MenuFragment;
import app.calc.ui.RatesTabsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.jalvilio.indgstcalc.model.Category;

public class MainActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used to build the settings Intent and the
     * BillingHelper.
     */
    public Context context;

    /**
     * Looked up in onCreate after setContentView; onResume relies on it, which the lifecycle order
     * guarantees.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * Replaced as a whole by onSkuDetailsLoaded, and null until the billing helper delivers it.
     */
    public HashMap<String, j_2> skuDetailsList;

    /**
     * Taken from removeAdsStore, so settings are read from the same preferences the ad policy
     * uses; keys read are kfc, custom_gst, number_format, switch_sound, switch_vibrate and
     * default_view.
     */
    public SharedPreferences prefs;

    /**
     * Premium state read by the back handling, the ad setup and the category list, and written by
     * purchaseListener.
     */
    public AdPolicy removeAdsStore;

    /**
     * Set by the first back press of a premium user and cleared by a runnable posted 2000 ms
     * later.
     */
    public Boolean backPressedOnce = false;

    /**
     * Holds the interstitial, both ad unit ids and its own ad policy, which onCreate uses to set
     * up ads.
     */
    public AdBannerLoader adController;

    /**
     * Maps the tapped item to a fragment and records a screen name in AppFlags.currentScreen so
     * onResume can select the same tab later. Returning true marks the item as selected; any id
     * not matched, including R.id.calculator, falls through to the GST calculator.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment selectedFragment = null;

        // Runs on every selection before the switch, including the settings item.
        adController.maybeShowAd();

        switch (item.getItemId()) {
            case R.id.category:
                selectedFragment = RatesTabsFragment.newInstance(0);
                AppFlags.currentScreen = "finance";
                showFragment(selectedFragment);
                break;
            case R.id.more:
                selectedFragment = new MenuFragment();
                AppFlags.currentScreen = "menu";
                showFragment(selectedFragment);
                break;
            case R.id.settings:
                // Settings open as a separate activity; its back handler plays the matching
                // slide-out-right animation.
                startActivity(new Intent(context, SettingsActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // False keeps the previously selected tab highlighted, since no fragment replaced
                // the current one.
                return false;
            case R.id.units:
                selectedFragment = new ConverterFragment();
                selectedFragment.setArguments(new Bundle());
                AppFlags.currentScreen = "converter";
                showFragment(selectedFragment);
                break;
            default:
                selectedFragment = new GstCalculatorFragment();
                AppFlags.currentScreen = "calculator";
                showFragment(selectedFragment);
                break;
        }

        return true;
    }

    /**
     * True from onCreate until the end of the first onResume, which forces onResume to select a
     * screen even when no setting changed.
     */
    public boolean restoreSelection = false;

    @Override
    public void onBackPressed() {
        FragmentManager fm = this.getSupportFragmentManager();
        if(fm.getBackStackEntryCount() > 0) {
            // A pop with a null name, id -1 and flags 0 removes only the top back stack entry, so
            // the exit logic below runs only when the stack is already empty.
            fm.enqueueAction(fm.new PopBackStackState(null, -1, 0), false);
        }
        else {
            // Premium users get double-press-to-exit; everyone else gets ExitDialog instead.
            if (removeAdsStore.isPremiumLoaded() || removeAdsStore.isPremium()) {
                if(backPressedOnce) {
                    // AppFlags outlives this activity in the same process, so the next onResume
                    // starts from the calculator.
                    AppFlags.currentScreen = "calculator";
                    mOnBackPressedDispatcher.onBackPressed();
                    finish();
                    return;
                }

                this.backPressedOnce = true;
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();

                // Example: a press at 0 s sets the flag and shows the toast; a press at 1.5 s
                // exits; a press at 2.5 s counts as a first press again.
                new Handler(Looper.getMainLooper()).postDelayed(() -> backPressedOnce = false, 2000);
            }
            else {
                DialogFragment exitDialog = new ExitDialog();
                // ExitDialog is an android.app.DialogFragment, so it goes through the framework
                // fragment manager, not the support one.
                exitDialog.show(getFragmentManager(), "dialog");
            }
        }
    }

    /**
     * Receives BillingHelper callbacks for a finished purchase, loaded SKU details, and the
     * restored list of earlier purchases.
     */
    public BillingHelper.BillingListener purchaseListener = new BillingHelper.BillingListener() {
        @Override
        public void onPurchaseVerified(h_2 purchase) {
            String publicKey =
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA65sOQvgZhyh/xvA5SmgSDQvYTi68mvOsXs2AlfD0nwSly3zfX99d0j9BXyQUGdBpd0qzz4y3WFzhFcqUfHICABQMbjxaRnQg6VN7f8DMPSV9k+mvRIT6RjlkiMmgGP/TcNpnBF/ciMeOIB6R13r/x81dQArquwZVQ5wz9Og7Rv14B2sV0NLyZ/UWbwebQtHbeD3CUtcVh+cIjCyviVQxNodk3IsWl0POHZetPlO1pk0OLd0ov9ant1tIAW2BmYp1As+xycQjRgfXopmK9hdXAcAmYe5uzCH4m38HdGXnjgWvcKRbb71np3ztbXJjph7rDz8TCbdvTLCJ+F+I9aBi6QIDAQAB";
            // Premium is turned on only when verify returns true for this string and the
            // purchase's a and b fields.
            boolean purchaseVerified = PurchaseVerifier.verify(
                    publicKey,
                    purchase.a,
                    purchase.b
            );

            if(purchaseVerified) {
                // A restart is asked for because onCreate decides on interstitial, rewarded ads
                // and the last menu item only when the activity is created.
                Toast.makeText(getApplicationContext(), "Purchase Successful. Please restart the app.", Toast.LENGTH_SHORT).show();
                removeAdsStore.setPremium(true);
            }
            else {
                Toast.makeText(getApplicationContext(), "Purchase verification failed", Toast.LENGTH_SHORT).show();
                resetRemoveAds(MainActivity.this);
            }
        }

        @Override
        public void onSkuDetailsLoaded(HashMap<String, j_2> detailsMap) {
            skuDetailsList = detailsMap;
        }

        @Override
        public void onPurchasesRestored(List<h_2> purchases) {
            // Premium stays set only when at least one restored purchase has a() equal to
            // "gst_calc_remove_ads"; a null list, an empty list, or a list without it clears
            // premium. Example: [other, gst_calc_remove_ads] calls setPremium(true) and skips the
            // reset.
            if(purchases != null) {
                if(purchases.size() > 0) {
                    // True means the remove-ads purchase has not been found yet; a match sets it
                    // to false.
                    boolean removeAdsPurchase = true;
                    for(h_2 purchase : purchases) {
                        if(purchase.a().equals("gst_calc_remove_ads")) {
                            removeAdsStore.setPremium(true);
                            removeAdsPurchase = false;
                        }
                    }

                    if(removeAdsPurchase) {
                        // GST Calc - remove ads purchase not found in the list
                        resetRemoveAds(MainActivity.this);
                    }
                }
                else {
                    // 0 purchases
                    resetRemoveAds(MainActivity.this);

                }
            }
            else {
                resetRemoveAds(MainActivity.this);
            }

        }

    };

    /**
     * Shared by the failed-verification path and every restore path that finds no remove-ads
     * purchase.
     */
    public static void resetRemoveAds(MainActivity mainActivity) {
        mainActivity.removeAdsStore.setPremium(false);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Both fields are set before super.onCreate, so they are ready for anything the framework
        // calls during creation.
        context = this;
        this.restoreSelection = true;

        removeAdsStore = AdPolicy.get(this);
        prefs = removeAdsStore.preferences;

        // Caching kfc here means the first onResume does not count it as changed; only a new value
        // saved in settings does.
        AppFlags.kfcValue = prefs.getString("kfc", "0");

        super.onCreate(savedInstanceState);
        // Must come before findViewById for the bottom navigation further down.
        setContentView(R.layout.activity_main);

        adController = AdBannerLoader.get(this);

        // interstitial and rewarded ads are only set up while ads have not been removed
        String interstitialAdUnitId = adController.interstitialAdUnitId;
        // Ads are set up only when both isPremium and isPremiumLoaded are false.
        if (!adController.adPolicy.isPremium() && !adController.adPolicy.isPremiumLoaded()) {
            adController.interstitial = new MoPubInterstitial(this, interstitialAdUnitId);
            adController.interstitial.setInterstitialAdListener(new InterstitialAdListener(adController));
            // The interstitial's first step runs 1500 ms after creation, on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRunnable(adController), 1500);
        }

        String rewardedAdUnitId = adController.rewardedAdUnitId;
        if (!adController.adPolicy.isPremium() && !adController.adPolicy.isPremiumLoaded()) {
            // The rewarded listener is set on the static MoPubRewardedAds API, not on an instance.
            MoPubRewardedAds.setRewardedAdListener(new RewardedAdListener(adController));
            new Handler(Looper.getMainLooper()).postDelayed(new RewardedAdRunnable(rewardedAdUnitId), 1500);
        }


        // Content height is the screen height minus 80 dp and 100 dp. Example: 2000 px at density
        // 2.75 gives 2000 − 220 − 275 = 1505.
        new Thread(() -> {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            AppFlags.contentHeight = displayMetrics.heightPixels - dpToPx(80) - dpToPx(100);
        }).start();


        // Filled on the thread below and published to AppFlags.categories only when that thread
        // reaches its last line.
        ArrayList<Category> categoryList = new ArrayList<>();

        new Thread(() -> {
            // Each item gets a category key, a label and an icon; some also get a highlighter
            // badge text.
            Category category1 = new Category();
            category1.setCategory("calculator");
            category1.setDescription("GST Calculator");
            category1.setImage(R.drawable.ic_gst_calc);

            Category category = new Category();
            category.setCategory("video");
            category.setDescription("GST Videos");
            category.setImage(R.drawable.ic_gst_videos);

            Category category4 = new Category();
            category4.setCategory("news");
            category4.setDescription("GST Updates");
            category4.setImage(R.drawable.ic_gst_news);

            Category category3 = new Category();
            category3.setCategory("goods");
            category3.setDescription("GST Rates");
            category3.setImage(R.drawable.ic_gst_rates);

            Category category7 = new Category();
            category7.setCategory("converter");
            category7.setDescription("Unit " + getString(R.string.menu_converter_str));
            category7.setImage(R.drawable.ic_units);

            Category category12 = new Category();
            category12.setCategory("gst_go_pro");
            category12.setDescription(getString(R.string.title_remove_ads));
            category12.setHighlighter(" PRO ");
            category12.setImage(R.drawable.ic_menu_icon_remove_ads);

            Category emiManager = new Category();
            emiManager.setCategory("sip_calculator");
            emiManager.setDescription("SIP Calculator");
            emiManager.setImage(R.drawable.ic_menu_icon_sip_calc);

            Category emiCalculator = new Category();
            emiCalculator.setCategory("emi_calculator");
            emiCalculator.setDescription("EMI Calculator");
            emiCalculator.setImage(R.drawable.ic_menu_icon_emi_calc);

            Category fdCalculator = new Category();
            fdCalculator.setCategory("fd_calculator");
            fdCalculator.setDescription("FD Calculator");
            fdCalculator.setImage(R.drawable.ic_menu_icon_fd_calc);

            Category rdCalculator = new Category();
            rdCalculator.setCategory("rd_calculator");
            rdCalculator.setDescription("RD Calculator");
            rdCalculator.setImage(R.drawable.ic_menu_icon_rd_calc);

            Category retirementPlanner = new Category();
            retirementPlanner.setCategory("rp_calculator");
            retirementPlanner.setDescription("Retirement Planner");
            retirementPlanner.setImage(R.drawable.ic_menu_icon_rp_calc);

            Category gratuityCalc = new Category();
            gratuityCalc.setCategory("gc_calculator");
            gratuityCalc.setDescription("Gratuity Calculator");
            gratuityCalc.setImage(R.drawable.ic_menu_icon_gratuity);

            Category category2 = new Category();
            category2.setCategory("feed_like");
            category2.setDescription("Like Us");
            category2.setImage(R.drawable.ic_fb_logo);

            Category category6 = new Category();
            category6.setCategory("feed_more");
            category6.setDescription("More Apps");
            category6.setImage(R.drawable.ic_more_dev_apps);

            Category category5 = new Category();
            category5.setCategory("feed_share");
            category5.setDescription("Share Our App");
            category5.setImage(R.drawable.ic_share_app_option);


            Category category8 = new Category();
            category8.setCategory("feed_rate");
            category8.setDescription("Rate Us");
            category8.setImage(R.drawable.ic_rate_app_option);

            Category category9 = new Category();
            category9.setCategory("privacy_policy");
            category9.setDescription("Privacy Policy");
            category9.setImage(R.drawable.ic_privacy_policy_option);

            Category incomeTax = new Category();
            incomeTax.setCategory("it_calculator");
            incomeTax.setDescription("Income Tax Calculator");
            incomeTax.setImage(R.drawable.ic_notepad);

            Category category10 = new Category();
            category10.setCategory("settings");
            category10.setDescription("Settings");
            category10.setImage(R.drawable.ic_settings);

            Category category11 = new Category();
            category11.setCategory("currency");
            category11.setDescription(getString(R.string.menu_currency_calculator_str));
            category11.setHighlighter(" NEW ");
            category11.setImage(R.drawable.ic_menu_icon_currency);

            Category ageCalculator = new Category();
            ageCalculator.setCategory("age");
            ageCalculator.setDescription(getString(R.string.menu_age_calculator_str));
            ageCalculator.setImage(R.drawable.ic_menu_age_calculator);


            // The list order is the menu order: 14 fixed items, then one premium-dependent item,
            // 15 in all.
            categoryList.add(category1);
            categoryList.add(category);
            categoryList.add(category4);
            categoryList.add(category3);
            categoryList.add(category11);
            categoryList.add(category7);
            categoryList.add(incomeTax);
            categoryList.add(ageCalculator);
            categoryList.add(emiManager);
            categoryList.add(emiCalculator);
            categoryList.add(fdCalculator);
            categoryList.add(rdCalculator);
            categoryList.add(retirementPlanner);
            categoryList.add(gratuityCalc);
            // Premium users get "Like Us" in the last slot; others get the PRO remove-ads item.
            if(removeAdsStore.isPremium()) {
                categoryList.add(category2);
            }
            else {
                categoryList.add(category12);
            }

            AppFlags.categories = categoryList;
        }).start();

        // Only the remove-ads SKU is requested, matching the id checked in onPurchasesRestored.
        List<String> skuList = Collections.singletonList("gst_calc_remove_ads");

        // Results arrive only through purchaseListener.
        new BillingHelper(context, purchaseListener, skuList);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

        bottomNavigation = findViewById(R.id.bottom_nav);


        // Clears any back stack restored with the activity before the first tab is shown.
        this.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // The listener is attached here, but the first tab is selected in onResume.
        bottomNavigation.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
    }

    /**
     * The back stack is cleared and the replace is not added to it, so after any tab switch a back
     * press goes straight to the exit handling.
     */
    public final void showFragment(Fragment selectedFragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = new BackStackRecord(fm);

        // clear the back stack before the new fragment replaces the current one
        this.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.replace(R.id.fragment_container, selectedFragment);
        transaction.commit();
    }


    @Override
    public void onDestroy() {
        // The interstitial holds this activity; a new one is made in the next onCreate.
        if (adController.interstitial != null) {
            adController.interstitial.destroy();
            adController.interstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        String newKfcValue = prefs.getString("kfc", "0");
        String newGstValue = prefs.getString("custom_gst", "0");
        String numberFormat = prefs.getString("number_format", "0");
        boolean soundSw = prefs.getBoolean("switch_sound", false);
        boolean vibrateSw = prefs.getBoolean("switch_vibrate", false);
        String defaultView = prefs.getString("default_view", "calculator");


        boolean restoreDefault = false;

        if(!AppFlags.kfcValue.equals(newKfcValue)){
            AppFlags.kfcValue = newKfcValue;
            restoreDefault = true;
        }

        if(!AppFlags.customGst.equals(newGstValue)){
            AppFlags.customGst = newGstValue;
            restoreDefault = true;
        }

        if(!AppFlags.numberFormat.equals(numberFormat)) {
            int numberFormatInt = -1;
            // Stored codes map as "0"→2, "1"→0, "2"→1, and any other string stays −1. Example: "2"
            // becomes 1, which picks formatIndian; −1 and 2 both pick formatDefault.
            switch (numberFormat) {
                case "0":
                    numberFormatInt = 2;
                    break;
                case "1":
                    numberFormatInt = 0;
                    break;
                case "2":
                    numberFormatInt = 1;
                    break;
            }

            switch (numberFormatInt) {
                case 0:
                    AppFlags.numberFormatStyle = AppFlags.formatStandard;
                    break;
                case 1:
                    AppFlags.numberFormatStyle = AppFlags.formatIndian;
                    break;
                default:
                    AppFlags.numberFormatStyle = AppFlags.formatDefault;
            }
            AppFlags.numberFormat = numberFormat;

            restoreDefault = true;
        }

        AppFlags.soundEnabled = soundSw;
        AppFlags.vibrateEnabled = vibrateSw;

        // Coming back with the screen recorded as "remove_ads" selects the More tab.
        if(AppFlags.currentScreen.equals("remove_ads"))
            bottomNavigation.setSelectedItemId(R.id.more);

        if(!AppFlags.defaultView.equals(defaultView)) {
            AppFlags.defaultView = defaultView;
            // A changed default view also becomes the current screen, so the new default opens
            // right away.
            AppFlags.currentScreen = AppFlags.defaultView;

            restoreDefault = true;
        }


        if(restoreDefault || this.restoreSelection) {
            int switchFrag = -1;

            // Names not listed, including "calculator", keep −1 and end on the calculator tab.
            switch (AppFlags.currentScreen) {
                case "finance":
                    switchFrag = 2;
                    break;
                case "converter":
                    switchFrag = 1;
                    break;
                case "currency":
                    switchFrag = 3;
                    break;
                case "age":
                    switchFrag = 4;
                    break;
                case "menu":
                    switchFrag = 0;
                    break;
            }

            switch (switchFrag) {
                case 0:
                    bottomNavigation.setSelectedItemId(R.id.more);
                    break;
                // converter
                case 1:
                    bottomNavigation.setSelectedItemId(R.id.units);
                    break;
                case 2:
                    bottomNavigation.setSelectedItemId(R.id.category);
                    break;
                // Currency and age have no tab of their own, so More is selected and then its
                // fragment is replaced. currentScreen is set afterwards because selecting More can
                // set it to "menu".
                case 3:
                    bottomNavigation.setSelectedItemId(R.id.more);
                    Fragment selectedFragment = new CurrencyFragment();
                    selectedFragment.setArguments(new Bundle());
                    showFragment(selectedFragment);

                    AppFlags.currentScreen = "currency";
                    break;
                case 4:
                    bottomNavigation.setSelectedItemId(R.id.more);
                    Fragment ageFragment = new AgeFragment();
                    ageFragment.setArguments(new Bundle());
                    showFragment(ageFragment);

                    AppFlags.currentScreen = "age";
                    break;
                default:
                    bottomNavigation.setSelectedItemId(R.id.calculator);
            } // end switch
        } // end if restoreDefault or restoreSelection

        // Later resumes restore the screen only when a setting changed.
        this.restoreSelection = false;

    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero. Example: 80 dp at
     * density 2.0 gives 160.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

}
