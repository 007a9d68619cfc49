package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/**
 * Audience Network stand-in (see AudienceNetwork): an interstitial. Showing a loaded one displays
 * it, logs the impression and dismisses it; showing one that is not loaded does nothing.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        AudienceNetwork.load(this, listener, () -> loaded = true);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AudienceNetwork.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        loaded = false;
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
