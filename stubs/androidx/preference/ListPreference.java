// Stand-in for androidx's ListPreference.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    public CharSequence[] mEntries = new CharSequence[0];
    public CharSequence[] entryValues = new CharSequence[0];

    public ListPreference(Context context, String key) {
        super(context, "ListPreference", key);
    }

    /** The index of a value, or -1. */
    public int findIndexOfValue(String value) {
        // With duplicate values this gives the first match here, while the library scans from the
        // end and gives the last.
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) return i;
        }
        return -1;
    }
}
