// Stand-in for the androidx FragmentTransaction.
package androidx.fragment.app;

public abstract class FragmentTransaction {
    /**
     * This is abstract here, unlike androidx, which implements add itself.
     */
    public abstract FragmentTransaction add(int containerViewId, Fragment fragment);

    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

    public abstract FragmentTransaction addToBackStack(String name);

    public abstract int commit();
}
