package com.google.android.gms.ads.rewarded;

/**
 * AdMob stand-in (see MobileAds): the reward a user earned.
 */
public class RewardItem {
}
