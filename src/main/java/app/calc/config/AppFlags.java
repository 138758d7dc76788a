/*
 * Static fields that the screens read and write directly, so a value set on one screen is seen by
 * the next without being passed along. They go back to these starting values only when the process
 * starts again.
 */
package app.calc.config;

import java.util.ArrayList;

import net.jalvilio.indgstcalc.model.Category;

/**
 * State shared by the screens. The setting copies start at the defaults that MainActivity.onResume
 * reads, so only a changed setting counts as a change.
 */
public class AppFlags {
    public static final int formatStandard = 0;
    public static final int formatIndian = 1;
    public static final int formatDefault = 2;

    public static String currentScreen = "calculator";
    public static String kfcValue = "0";
    public static String customGst = "0";
    public static String numberFormat = "0";
    public static String defaultView = "calculator";
    /**
     * Holds one of the three format constants above and starts at formatDefault.
     */
    public static int numberFormatStyle = formatDefault;
    /** "goods" or "services", for the GST rates list. */
    public static String category = "goods";
    public static boolean soundEnabled;
    public static boolean vibrateEnabled;
    public static int contentHeight;
    public static ArrayList<Category> categories = new ArrayList<>();
}
