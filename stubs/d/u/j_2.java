// Stand-in for androidx's PreferenceManager (obfuscated d.u.j_2).
package d.u;

import android.content.Context;
import android.content.SharedPreferences;

public class j_2 {
    /** The default SharedPreferences. */
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
