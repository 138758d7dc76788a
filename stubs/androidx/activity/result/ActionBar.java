// Stand-in for the AppCompat ActionBar as WebviewActivity's library names it: the framework's ActionBar.
package androidx.activity.result;

public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** show */
    public void X() {
        bar.show();
    }

    /** setDisplayHomeAsUpEnabled */
    public void W(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }
}
