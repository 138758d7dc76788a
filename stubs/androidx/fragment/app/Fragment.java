// Stand-in for the androidx Fragment, built on the framework's DialogFragment, which acts as a plain
// fragment when added into a container. The framework's own lifecycle callbacks, getActivity(),
// getContext(), getResources(), getString(), startActivity() and setArguments() serve as they are.
// Its getChildFragmentManager() is final and gives the framework's manager, so the androidx child
// manager is childFragmentManager() here.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.DialogFragment {
    /** The arguments, set before a subclass's onCreate goes on. */
    public Bundle mArguments;
    /** The manager this fragment was added to. */
    public FragmentManager mFragmentManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentManager = new FragmentManager(getFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArguments = getArguments();
    }

    /**
     * This gives null when the fragment is detached, while the library throws
     * IllegalStateException instead.
     */
    public FragmentActivity requireActivity() {
        return (FragmentActivity) getActivity();
    }

    public FragmentManager childFragmentManager() {
        return new FragmentManager(getChildFragmentManager());
    }
}
