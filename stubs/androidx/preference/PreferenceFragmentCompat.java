// Stand-in for androidx's PreferenceFragmentCompat: builds a screen from a
// preferences XML, a row per preference; a row is edited in a dialog (a switch toggles; a field takes
// the XML's android:inputType) and the value is saved to the default SharedPreferences once the
// preference's listener agrees. A default value is saved when the key has none yet.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import d.u.j_2;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class PreferenceFragmentCompat extends androidx.fragment.app.Fragment {
    public static final String NS = "http://schemas.android.com/apk/res/android";
    public final List<Preference> preferences = new ArrayList<>();
    public LinearLayout list;

    /**
     * The body is empty here, while the library declares it abstract, so each subclass must supply
     * it.
     */
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        preferences.clear();
        // rootKey is always null here, while the library takes it from the fragment's arguments.
        onCreatePreferences(savedInstanceState, null);
        return scroll;
    }

    public Preference findPreference(String key) {
        for (Preference preference : preferences) {
            if (key.equals(preference.mKey)) return preference;
        }
        return null;
    }

    public void addPreferencesFromResource(int xmlRes) {
        Context context = getActivity();
        try (XmlResourceParser xml = context.getResources().getXml(xmlRes)) {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                String tag = xml.getName();
                String title = text(context, xml, "title");
                if (tag.equals("PreferenceCategory")) {
                    TextView header = new TextView(context);
                    header.setText(title);
                    header.setPadding(32, 32, 32, 8);
                    header.setTextColor(0xFF1565C0);
                    list.addView(header);
                    continue;
                }
                if (tag.equals("PreferenceScreen")) continue;
                String key = xml.getAttributeValue(NS, "key");
                Preference preference;
                if (tag.equals("ListPreference")) {
                    ListPreference listPreference = new ListPreference(context, key);
                    listPreference.mEntries = context.getResources().getTextArray(xml.getAttributeResourceValue(NS, "entries", 0));
                    listPreference.entryValues = context.getResources().getTextArray(xml.getAttributeResourceValue(NS, "entryValues", 0));
                    preference = listPreference;
                } else {
                    preference = new Preference(context, tag, key);
                }
                preference.title = title;
                preference.summary = text(context, xml, "summary");
                preference.defaultValue = text(context, xml, "defaultValue");
                preference.inputType = xml.getAttributeIntValue(NS, "inputType", 0);
                preferences.add(preference);
                addRow(preference);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read preferences", e);
        }
    }

    public static String text(Context context, XmlResourceParser xml, String name) {
        int res = xml.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? context.getString(res) : xml.getAttributeValue(NS, name);
    }

    public void addRow(Preference preference) {
        Context context = getActivity();
        SharedPreferences prefs = j_2.a(context);
        if (!prefs.contains(preference.mKey) && preference.defaultValue != null) {
            if (preference.kind.startsWith("Switch")) {
                prefs.edit().putBoolean(preference.mKey, Boolean.parseBoolean(preference.defaultValue)).apply();
            } else {
                prefs.edit().putString(preference.mKey, preference.defaultValue).apply();
            }
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 24, 32, 24);
        row.setTag(preference.mKey);
        TextView title = new TextView(context);
        title.setText(preference.title);
        title.setTextSize(18);
        row.addView(title);
        preference.summaryView = new TextView(context);
        preference.summaryView.setText(preference.summary);
        row.addView(preference.summaryView);
        // Only tags starting with Switch get a toggle and a boolean value here, so a
        // CheckBoxPreference falls to the text dialog and is stored as a string, while the library
        // shows a check box and stores a boolean.
        if (preference.kind.startsWith("Switch")) {
            Switch toggle = new Switch(context);
            toggle.setChecked(prefs.getBoolean(preference.mKey, Boolean.parseBoolean(preference.defaultValue)));
            toggle.setOnCheckedChangeListener((button, checked) -> {
                if (agrees(preference, checked)) {
                    prefs.edit().putBoolean(preference.mKey, checked).apply();
                } else {
                    button.setChecked(!checked);
                }
            });
            row.addView(toggle);
            row.setOnClickListener(v -> toggle.toggle());
        } else {
            row.setOnClickListener(v -> edit(preference));
        }
        list.addView(row);
    }

    public boolean agrees(Preference preference, Object value) {
        return preference.mOnChangeListener == null || preference.mOnChangeListener.onPreferenceChange(preference, value);
    }

    public void edit(Preference preference) {
        Context context = getActivity();
        SharedPreferences prefs = j_2.a(context);
        String current = prefs.getString(preference.mKey, preference.defaultValue);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(preference.title);
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            builder.setSingleChoiceItems(listPreference.mEntries, listPreference.findIndexOfValue(current), (dialog, which) -> {
                save(preference, listPreference.entryValues[which].toString());
                dialog.dismiss();
            });
        } else {
            EditText input = new EditText(context);
            if (preference.inputType != 0) input.setInputType(preference.inputType);
            input.setText(current);
            builder.setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> save(preference, input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    public void save(Preference preference, String value) {
        if (agrees(preference, value)) {
            j_2.a(getActivity()).edit().putString(preference.mKey, value).apply();
        }
    }
}
