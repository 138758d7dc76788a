/*
 * Shows a two-button dialog. The positive button plays the rewarded video for the shared
 * AdBannerLoader's rewardedAdUnitId. The ad-free time starts only when RewardedAdListener hears
 * that the video completed, not here. The negative button only dismisses the dialog.
 */
package app.calc.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.mopub.mobileads.MoPubRewardedAds;

import app.calc.ads.AdBannerLoader;
import net.jalvilio.indgstcalc.R;

/**
 * Offers a rewarded video; watching it to the end gives ad-free time.
 */
public class AdRewardDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ad_reward_title)
                .setMessage(R.string.ad_reward_message)
                .setPositiveButton(R.string.ad_reward_watch, (dialog, which) ->
                        MoPubRewardedAds.showRewardedAd(AdBannerLoader.get(getActivity()).rewardedAdUnitId))
                .setNegativeButton(R.string.no, (dialog, which) -> dismiss())
                .create();
    }
}
