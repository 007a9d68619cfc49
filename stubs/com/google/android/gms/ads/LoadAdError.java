package com.google.android.gms.ads;

/**
 * AdMob stand-in (see MobileAds): why a load failed.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
