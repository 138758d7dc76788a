/*
 * Each time it runs, requests a rewarded video for the ad unit id fixed at construction.
 */
package app.calc.ads;

import com.mopub.mobileads.MoPubRewardedAds;

/**
 * Loads the rewarded video.
 */
public class RewardedAdRunnable implements Runnable {
    public final String adUnitId;

    public RewardedAdRunnable(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        MoPubRewardedAds.loadRewardedAd(adUnitId);
    }
}
