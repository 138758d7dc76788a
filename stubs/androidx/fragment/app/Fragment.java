// Stand-in for the androidx Fragment, built on the framework's DialogFragment,
// which acts as a plain fragment when added into a container. The framework callbacks call the
// obfuscated hooks that the app overrides.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.DialogFragment {
    /** Set by the app's overrides to mark a lifecycle call as handled. */
    public boolean H;
    /** The arguments, set before S runs. */
    public Bundle i_3;
    /** The manager this fragment was added to. */
    public FragmentManager u;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        u = new FragmentManager(getFragmentManager());
        P(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i_3 = getArguments();
        S(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return W(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        l0();
    }

    @Override
    public void onPause() {
        super.onPause();
        h0();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Z();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        X();
    }

    public void P(Context context) {
    }

    public void S(Bundle savedInstanceState) {
    }

    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void l0() {
    }

    public void h0() {
    }

    public void Z() {
    }

    public void X() {
    }

    public FragmentActivity i() {
        return (FragmentActivity) getActivity();
    }

    public FragmentActivity x0() {
        return i();
    }

    public Context m() {
        return getContext();
    }

    public Resources A() {
        return getResources();
    }

    public String E(int resId) {
        return getString(resId);
    }

    public void L0(Intent intent) {
        startActivity(intent);
    }

    public void D0(Bundle args) {
        setArguments(args);
        i_3 = args;
    }

    public FragmentManager l() {
        return new FragmentManager(getChildFragmentManager());
    }
}
