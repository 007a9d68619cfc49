package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

/**
 * AdMob stand-in (see MobileAds): the events of a rewarded ad that is shown.
 */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {}
    public void onRewardedAdClosed() {}
    public abstract void onUserEarnedReward(RewardItem reward);
    public void onRewardedAdFailedToShow(AdError adError) {}
}
