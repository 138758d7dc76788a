/*
 * Turns a completed rewarded video into ad-free time by calling startAdFree on the loader's
 * AdPolicy. The ad unit ids in the completion set are not checked, and load, start and close
 * events are ignored.
 */
package app.calc.ads;

import com.mopub.mobileads.MoPubRewardedAds;

import java.util.Set;

/**
 * A completed rewarded video starts the ad-free time.
 */
public class RewardedAdListener implements MoPubRewardedAds.MoPubRewardedAdListener {
    public final AdBannerLoader adController;

    public RewardedAdListener(AdBannerLoader adController) {
        this.adController = adController;
    }

    @Override
    public void onRewardedAdLoadSuccess(String adUnitId) {
    }

    @Override
    public void onRewardedAdStarted(String adUnitId) {
    }

    @Override
    public void onRewardedAdCompleted(Set<String> adUnitIds) {
        adController.adPolicy.startAdFree();
    }

    @Override
    public void onRewardedAdClosed(String adUnitId) {
    }
}
