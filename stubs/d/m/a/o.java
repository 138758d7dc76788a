// Stand-in for the androidx FragmentActivity (obfuscated d.m.a.o): the framework Activity.
package d.m.a;

import android.app.Activity;

public class o extends Activity {
}
