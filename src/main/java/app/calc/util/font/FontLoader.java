/*
 * Caches one Typeface for the process in a static field; the context is used only on the first
 * call, and later calls return the same object.
 */
package app.calc.util.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's font, from assets, loaded once.
 */
public class FontLoader {
    public static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        return typeface;
    }
}
