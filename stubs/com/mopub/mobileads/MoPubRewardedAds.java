// Stand-in for MoPub's rewarded video ads (an ad service, not rebuilt): no network; a load fills at
// once, and showing the ad reports it started, completed and closed at once.
package com.mopub.mobileads;

import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedAds {
    public static MoPubRewardedAdListener listener;
    public static final Set<String> loaded = new HashSet<>();

    /**
     * Lacks MoPub's failure and click callbacks, and completion passes no MoPubReward.
     */
    public interface MoPubRewardedAdListener {
        void onRewardedAdLoadSuccess(String adUnitId);

        void onRewardedAdStarted(String adUnitId);

        void onRewardedAdCompleted(Set<String> adUnitIds);

        void onRewardedAdClosed(String adUnitId);
    }

    public static void setRewardedAdListener(MoPubRewardedAdListener rewardedAdListener) {
        listener = rewardedAdListener;
    }

    public static void loadRewardedAd(String adUnitId) {
        loaded.add(adUnitId);
        if (listener != null) listener.onRewardedAdLoadSuccess(adUnitId);
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedAd(String adUnitId) {
        if (!loaded.remove(adUnitId)) return;
        if (listener != null) {
            listener.onRewardedAdStarted(adUnitId);
            Set<String> ids = new HashSet<>();
            ids.add(adUnitId);
            listener.onRewardedAdCompleted(ids);
            listener.onRewardedAdClosed(adUnitId);
        }
    }
}
