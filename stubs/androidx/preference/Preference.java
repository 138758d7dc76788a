// Stand-in for androidx's Preference: one row of a settings screen (also the edit-text and switch
// kinds), edited through PreferenceFragmentCompat.
package androidx.preference;

import android.content.Context;
import android.widget.TextView;

public class Preference {
    public OnPreferenceChangeListener mOnChangeListener;
    public final Context mContext;
    public final String mKey;
    public final String kind;
    public CharSequence title;
    public CharSequence summary;
    public String defaultValue;
    /** android:inputType of an edit-text preference; 0 when the XML gives none. */
    public int inputType;
    public TextView summaryView;

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public Preference(Context context, String kind, String key) {
        mContext = context;
        this.kind = kind;
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) summaryView.setText(summary);
    }
}
