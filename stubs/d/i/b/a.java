// Stand-in for ContextCompat (obfuscated d.i.b.a).
package d.i.b;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class a {
    public static int c(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static Drawable e(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    public static void i(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
