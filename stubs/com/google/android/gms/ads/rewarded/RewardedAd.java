package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * AdMob stand-in (see MobileAds): a rewarded ad. Showing a loaded one opens it, earns the reward
 * and closes it; showing one that is not loaded does nothing.
 */
public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.post(() -> {
            LoadAdError error = MobileAds.loadError(adUnitId);
            loaded = error == null;
            if (loaded) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(error);
            }
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem());
            callback.onRewardedAdClosed();
        });
    }
}
