/*
 * Decides from two SharedPreferences keys whether ads are suppressed: "remove_ads" for a lasting
 * purchase and "ad_free_until", an epoch-millisecond deadline for the reward. isAdSuppressed also
 * reads the in-memory premiumLoaded flag that setPremium sets, so a purchase counts at once,
 * before the asynchronous apply is written. get caches one instance per application context.
 */
package app.calc.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether ads may show: a premium (remove-ads) purchase turns them off for good, a watched rewarded
 * video for a while. Kept in the default SharedPreferences, which the settings screen writes too.
 */
public class AdPolicy {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public static final long AD_FREE_MILLIS = 24L * 60 * 60 * 1000;
    public static AdPolicy instance;
    public final Context context;
    public final SharedPreferences preferences;
    /** Premium confirmed by the store in this run. */
    public boolean premiumLoaded;

    public AdPolicy(Context context) {
        this.context = context;
        preferences = d.u.j_2.a(context);
    }

    public static synchronized AdPolicy get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AdPolicy(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isPremium() {
        return preferences.getBoolean("remove_ads", false);
    }

    public void setPremium(boolean premium) {
        premiumLoaded = premium;
        preferences.edit().putBoolean("remove_ads", premium).apply();
    }

    public boolean isPremiumLoaded() {
        return premiumLoaded;
    }

    /** A rewarded video's ad-free time is running. */
    public boolean isAdFree() {
        // With no deadline stored, the default 0 is always in the past, so isAdFree returns false.
        return System.currentTimeMillis() < preferences.getLong("ad_free_until", 0);
    }

    public void startAdFree() {
        // Each reward sets the deadline to now plus one day, so a second video restarts the day
        // instead of adding to the time that is left.
        preferences.edit().putLong("ad_free_until", System.currentTimeMillis() + AD_FREE_MILLIS).apply();
    }

    public boolean isAdSuppressed() {
        return isPremium() || isPremiumLoaded();
    }
}
