// Stand-in for AppCompatActivity as WebviewActivity's library names it (obfuscated e.AppCompatActivity).
package e;

import androidx.activity.result.ActionBar;

public class AppCompatActivity extends d.b.a.l {
    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
