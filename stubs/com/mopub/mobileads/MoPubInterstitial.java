// Stand-in for the MoPub interstitial (an ad service, not rebuilt): no network; a load fills at
// once, and showing the ad reports it shown and dismissed at once.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    public final Activity activity;
    public final String adUnitId;
    public InterstitialAdListener listener;
    public boolean ready;
    public int shown;

    /**
     * Lacks MoPub's failed and clicked callbacks, since nothing here fails or is clicked.
     */
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        if (listener != null) listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    /** Drops the listener and the loaded ad. */
    public void destroy() {
        listener = null;
        ready = false;
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        shown++;
        if (listener != null) {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}
