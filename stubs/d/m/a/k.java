// Stand-in for the androidx DialogFragment (obfuscated): a fragment shown as a dialog.
package d.m.a;

import androidx.fragment.app.FragmentManager;

public class k extends l {
    public void S0(FragmentManager manager, String tag) {
        show(manager.fm, tag);
    }
}
