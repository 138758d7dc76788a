// Stand-in for androidx's Preference: one row of a settings screen (also the edit-text and switch
// kinds), edited through d.u.f_2.
package androidx.preference;

import android.content.Context;
import android.widget.TextView;

public class Preference {
    /** The change listener. */
    public c_2 g;
    public final Context c;
    /** The key. */
    public final String o;
    public final String kind;
    public CharSequence title;
    public CharSequence summary;
    public String defaultValue;
    /** android:inputType of an edit-text preference; 0 when the XML gives none. */
    public int inputType;
    public TextView summaryView;

    public interface c_2 {
        boolean a(Preference preference, Object newValue);
    }

    public Preference(Context context, String kind, String key) {
        c = context;
        this.kind = kind;
        o = key;
    }

    public String getKey() {
        return o;
    }

    /** Sets the summary. */
    public void a0(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) summaryView.setText(summary);
    }
}
