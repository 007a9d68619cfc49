package app.ads.plain;

import android.app.Activity;

import app.ad.platform.AdPlatform;

public class PlainInitAdapter extends AdPlatform {

    @Override
    public void init(Activity activity, int int_adPlatform, String platformName_) {
        // Only stores the platform name; nothing is initialised here.
        platformName = platformName_;
    }
}
