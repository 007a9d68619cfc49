package app.ads.plain;

import android.app.Activity;

import app.ad.platform.AdCallbacks;

/**
 * onPause and onTick both report closed at once, so callers never wait for a display.
 */
public class PlainAdapter extends AdCallbacks {

    @Override
    public void onPause() {
        onAdClosed2();
    }

    @Override
    public void onTick(float elapsedSeconds) {
        onAdClosed2();
    }

    @Override
    public void onResume() {
        onAdContinue();
    }

    @Override
    public void init(Activity activity, String interstitialKey, String adId_, int renewInterval) {
        this.activity = activity;
        this.adapterKey = interstitialKey;
        this.adId = adId_;
    }
}
