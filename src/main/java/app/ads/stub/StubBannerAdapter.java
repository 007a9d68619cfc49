package app.ads.stub;

import android.app.Activity;

import app.ad.platform.AdCallbacks;

/**
 * Loads and shows nothing: preload reports continue at once and show reports closed at once.
 */
public class StubBannerAdapter extends AdCallbacks {

    @Override
    public void init(Activity activity, String bannerKey, String adId_, int screenType) {
        this.activity = activity;
        this.adapterKey = bannerKey;
        this.adId = adId_;
    }

    @Override
    public void show() {
        onAdClosed2();
    }

    @Override
    public void preload() {
        onAdContinue();
    }
}
