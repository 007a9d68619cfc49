/*
 * Unlike the real SDK, this interstitial ignores the context, the cache flags and the bid payload,
 * and a show draws nothing: it only reports its three events straight away.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/**
 * Audience Network stand-in (see AudienceNetwork): an interstitial. It plays by being displayed,
 * logging the impression and being dismissed.
 */
public class InterstitialAd extends FullscreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        load(config.listener);
    }

    @Override
    void play() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }

    /** The load's settings; it builds itself. */
    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig withCacheFlags(EnumSet<CacheFlag> flags) {
            return this;
        }

        public InterstitialLoadAdConfig withBid(String bidPayload) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
