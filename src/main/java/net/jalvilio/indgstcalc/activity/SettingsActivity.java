/*
 * Shows the settings screen. onCreate places a PreferenceFragmentCompat built from
 * R.xml.preferences into the R.id.settings container, sets a custom up icon, and on API 21+ sets
 * the status bar color. The kfc, custom_gst, number_format and default_view preferences share one
 * static listener that shows the current value, or for list preferences its entry label, as the
 * summary. These are the same keys MainActivity.onResume compares against AppFlags.
 */
package net.jalvilio.indgstcalc.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import net.jalvilio.indgstcalc.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import d.u.j_2;

public class SettingsActivity extends AppCompatActivity {


    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
        // Slides out to the right, mirroring the slide-in-right MainActivity plays when it opens
        // this screen.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = new BackStackRecord(fm);

        transaction.replace(R.id.settings, new SettingsFragment());
        transaction.commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.action_bar_back_icon));

        }

        try {
            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window;
                window = this.getWindow();

                window.setStatusBarColor(ContextCompat.getColor(this, R.color.settingStatusBar));
            }
        } catch (Exception e) {
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.preferences);
            for (String key : new String[]{"kfc", "custom_gst", "number_format", "default_view"}) {
                bindPreferenceSummaryToValue(findPreference(key));
            }
        }

        public static void bindPreferenceSummaryToValue(Preference preference) {
            // The listener is installed first, then called once with the currently stored string
            // for the key, so the summary is right before the user changes anything.
            preference.mOnChangeListener = summaryChangeListener;
            summaryChangeListener.onPreferenceChange(preference, j_2.a(preference.mContext).getString(preference.mKey, ""));
        }
    }

    // Shows the chosen value (the entry text for list preferences) as the summary
    public static Preference.OnPreferenceChangeListener summaryChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            String stringValue = value.toString();

            if(preference instanceof ListPreference) {
                ListPreference listPref = (ListPreference) preference;
                // findIndexOfValue returns −1 when the value is not among the entry values, which
                // leaves the summary null. Example: "1" at index 1 shows mEntries[1]. Returning
                // true lets every change be saved.
                int prefIndex = listPref.findIndexOfValue(stringValue);
                preference.setSummary(prefIndex >= 0 ? listPref.mEntries[prefIndex] : null);
            }
            else {
                preference.setSummary(stringValue);
            }
            return true;
        }
    };
}
