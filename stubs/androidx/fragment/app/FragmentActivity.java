// Stand-in for the androidx FragmentActivity: the framework Activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
