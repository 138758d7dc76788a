// Stand-in for AppCompatActivity (obfuscated d.b.a.l): the framework's fragments and action bar.
package d.b.a;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class l extends d.m.a.o {
    /** The back dispatcher's fallback: the plain back action, which finishes. */
    public final Back h = new Back();

    public class Back {
        public void a() {
            finish();
        }
    }

    public FragmentManager o() {
        return new FragmentManager(getFragmentManager());
    }

    public a t() {
        return getActionBar() == null ? null : new a(getActionBar());
    }

    public void w(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
