// Stand-in for the androidx DialogFragment: a fragment shown as a dialog.
package androidx.fragment.app;

public class DialogFragment extends Fragment {
    public void show(FragmentManager manager, String tag) {
        show(manager.fm, tag);
    }
}
