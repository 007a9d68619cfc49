package app.ads.stub;

import android.app.Activity;

import app.ad.platform.AdCallbacks;

/**
 * Loads and shows nothing: preload reports continue at once and show reports closed at once.
 */
public class StubBannerAdapter extends AdCallbacks {

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adId;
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
