package com.facebook.ads;

/**
 * Audience Network stand-in (see AudienceNetwork): the events every ad reports.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
