// Stand-in for the androidx BackStackRecord: a transaction on the framework's FragmentTransaction.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public final android.app.FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        // Each operation goes to a framework FragmentTransaction rather than androidx's own
        // fragment manager.
        transaction = manager.fm.beginTransaction();
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }
}
