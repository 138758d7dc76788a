// Stand-in for the AppCompat ActionBar (obfuscated d.b.a.a): the framework's ActionBar.
package d.b.a;

import android.graphics.drawable.Drawable;

public class a {
    public final android.app.ActionBar bar;

    public a(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void n(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void l(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    public void o(int indicatorRes) {
        bar.setHomeAsUpIndicator(indicatorRes);
    }
}
