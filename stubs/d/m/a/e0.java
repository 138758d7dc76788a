// Stand-in for the androidx FragmentStatePagerAdapter (obfuscated d.m.a.e0): the pages of a ViewPager.
package d.m.a;

import androidx.fragment.app.FragmentManager;

public abstract class e0 {
    public final FragmentManager manager;

    public e0(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract l getItem(int position);

    public abstract int getCount();
}
