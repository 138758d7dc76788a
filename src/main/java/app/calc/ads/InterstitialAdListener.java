/*
 * Reacts only when an interstitial is dismissed: it runs an InterstitialRunnable on the calling
 * thread, which loads the loader's shared interstitial again for the next maybeShowAd. Loaded and
 * shown events are ignored.
 */
package app.calc.ads;

import com.mopub.mobileads.MoPubInterstitial;

/**
 * Loads the next interstitial once one is dismissed.
 */
public class InterstitialAdListener implements MoPubInterstitial.InterstitialAdListener {
    public final AdBannerLoader adController;

    public InterstitialAdListener(AdBannerLoader adController) {
        this.adController = adController;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        new InterstitialRunnable(adController).run();
    }
}
