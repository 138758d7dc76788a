// Stand-in for the androidx FragmentStatePagerAdapter: the pages of a ViewPager.
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter {
    public final FragmentManager manager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();
}
