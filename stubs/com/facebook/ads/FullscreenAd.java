package com.facebook.ads;

/**
 * Audience Network stand-in (see AudienceNetwork): what an interstitial and a rewarded video
 * share. Showing a loaded ad plays it; showing one that is not loaded does nothing.
 */
abstract class FullscreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    private boolean loaded;

    FullscreenAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    void load(L adListener) {
        listener = adListener;
        AudienceNetwork.load(this, listener, () -> loaded = true);
    }

    /** Reports the events of one play to the listener. */
    abstract void play();

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AudienceNetwork.post(this::play);
    }

    public void destroy() {
        loaded = false;
    }
}
