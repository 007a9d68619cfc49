package com.facebook.ads;

/**
 * Audience Network stand-in (see AudienceNetwork): the events of an interstitial.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);
    void onInterstitialDismissed(Ad ad);
}
