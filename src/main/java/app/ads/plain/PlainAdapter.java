package app.ads.plain;

import android.app.Activity;

import app.ad.platform.AdCallbacks;

/**
 * show and showWithAlpha both report closed at once, so callers never wait for a display.
 */
public class PlainAdapter extends AdCallbacks {

    @Override
    public void show() {
        onAdClosed2();
    }

    @Override
    public void showWithAlpha(float elapsedSeconds) {
        onAdClosed2();
    }

    @Override
    public void preload() {
        onAdContinue();
    }

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adId;
    }
}
