package app.ads.stub;

import android.app.Activity;

import app.ad.platform.AdCallbacks;

/**
 * Loads and shows nothing: onResume reports continue at once and onPause reports closed at once.
 */
public class StubBannerAdapter extends AdCallbacks {

    @Override
    public void init(Activity activity, String bannerKey, String adId_, int screenType) {
        this.activity = activity;
        this.adapterKey = bannerKey;
        this.adId = adId_;
    }

    @Override
    public void onPause() {
        onAdClosed2();
    }

    @Override
    public void onResume() {
        onAdContinue();
    }
}
