package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob stand-in (see MobileAds): the answer to a rewarded ad's load.
 */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {}
    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {}
}
