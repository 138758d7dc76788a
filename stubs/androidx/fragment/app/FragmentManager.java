// Stand-in for the androidx FragmentManager: the framework's FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;
    public final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public int getBackStackEntryCount() {
        return fm.getBackStackEntryCount();
    }

    public void popBackStack(String name, int flags) {
        fm.popBackStack(name, flags);
    }

    /** Runs a pending operation. */
    public void enqueueAction(PopBackStackState action, boolean allowStateLoss) {
        // allowStateLoss is ignored here, while the library throws when it is false and state is
        // already saved.
        fm.popBackStack(action.name, action.flags);
    }

    /** A pop of the back stack. */
    public class PopBackStackState {
        public final String name;
        public final int id;
        public final int flags;

        public PopBackStackState(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }
    }
}
