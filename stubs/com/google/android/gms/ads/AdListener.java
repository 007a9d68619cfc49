package com.google.android.gms.ads;

/**
 * AdMob stand-in (see MobileAds): the events of a banner or an interstitial.
 */
public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
