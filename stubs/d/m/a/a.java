// Stand-in for the androidx BackStackRecord (obfuscated d.m.a.a): a transaction on the framework's
// FragmentTransaction.
package d.m.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

public class a extends h0 {
    public final FragmentTransaction transaction;

    public a(FragmentManager manager) {
        transaction = manager.fm.beginTransaction();
    }

    @Override
    public h0 c(int containerId, l fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    @Override
    public h0 i(int containerId, l fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    @Override
    public h0 e(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    @Override
    public int f() {
        return transaction.commit();
    }
}
