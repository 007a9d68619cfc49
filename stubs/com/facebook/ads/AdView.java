package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Audience Network stand-in (see AudienceNetwork): a banner view. It keeps whether it was
 * destroyed.
 */
public class AdView extends View implements Ad {
    private final String placementId;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        AudienceNetwork.load(this, config.listener, () -> {});
    }

    /**
     * Here destroy only sets a flag; the SDK's AdView releases the banner's resources.
     */
    public void destroy() {
        destroyed = true;
    }

    /** The load's settings; it builds itself. */
    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
