// Stand-in for the androidx FragmentManager: the framework's FragmentManager under the obfuscated names.
package androidx.fragment.app;

public class FragmentManager {
    public final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    /** Back-stack count. */
    public int J() {
        return fm.getBackStackEntryCount();
    }

    /** Pops the back stack; flag 1 is inclusive. */
    public void Y(String name, int flags) {
        fm.popBackStack(name, flags);
    }

    /** Runs a pending operation. */
    public void A(n op, boolean allowStateLoss) {
        fm.popBackStack(op.name, op.flags);
    }

    /** A pop of the back stack. */
    public class n {
        public final String name;
        public final int id;
        public final int flags;

        public n(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }
    }
}
