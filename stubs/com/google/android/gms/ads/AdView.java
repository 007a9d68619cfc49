/*
 * Unlike AdMob's banner, this one draws nothing and ignores its size, and pause, resume and
 * destroy only set public flags.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * AdMob stand-in (see MobileAds): a banner view. It keeps whether it is paused or destroyed.
 */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            LoadAdError error = MobileAds.loadError(adUnitId);
            if (error == null) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(error.getCode());
            }
        });
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
