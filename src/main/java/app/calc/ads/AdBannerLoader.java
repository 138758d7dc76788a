/*
 * Holds the ad unit ids and the one shared interstitial, and checks AdPolicy before every banner
 * and interstitial is shown. Callers reach the single instance through get, which ties it to the
 * application context and to the AdPolicy for that same context. adsAllowed combines the policy's
 * two checks, and showBanner and maybeShowAd ask it on every call, so a purchase or a reward takes
 * effect on the next call.
 */
package app.calc.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;

/**
 * The ad units and the calls that show them, as far as AdPolicy lets them.
 */
public class AdBannerLoader {
    public static AdBannerLoader instance;
    public final Context context;
    public final AdPolicy adPolicy;
    public String bannerId = "gst_banner";
    public String interstitialAdUnitId = "gst_interstitial";
    public String rewardedAdUnitId = "gst_rewarded_video";
    public MoPubInterstitial interstitial;

    public AdBannerLoader(Context context) {
        this.context = context;
        adPolicy = AdPolicy.get(context);
    }

    public static synchronized AdBannerLoader get(Context context) {
        // The cached loader is kept only while the application context is the same object; any
        // other context builds a fresh loader with a fresh AdPolicy lookup.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AdBannerLoader(context.getApplicationContext());
        }
        return instance;
    }

    public boolean adsAllowed() {
        return !adPolicy.isAdSuppressed() && !adPolicy.isAdFree();
    }

    /** Puts a banner into the layout, or hides the layout when no ad may show. */
    public void showBanner(RelativeLayout layout, String adUnitId) {
        // Clearing first means repeated calls never stack banners, and a call where ads are not
        // allowed also drops a banner that was already shown.
        layout.removeAllViews();
        if (!adsAllowed()) {
            layout.setVisibility(View.GONE);
            return;
        }
        MoPubView banner = new MoPubView(layout.getContext());
        banner.setAdUnitId(adUnitId);
        layout.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        layout.setVisibility(View.VISIBLE);
        banner.loadAd();
    }

    public boolean isAdLoaded(String adUnitId) {
        return MoPubRewardedAds.hasRewardedAd(adUnitId);
    }

    /** Shows the interstitial when one is ready and ads may show. */
    public void maybeShowAd() {
        // Nothing happens until an interstitial has been assigned and reports ready, and ads are
        // allowed at that moment.
        if (interstitial != null && interstitial.isReady() && adsAllowed()) {
            interstitial.show();
        }
    }
}
