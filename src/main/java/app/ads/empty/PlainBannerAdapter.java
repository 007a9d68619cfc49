package app.ads.empty;

import android.app.Activity;

import app.ad.platform.AdPlatform;

/**
 * Despite the name this is an AdPlatform; init only stores the platform name.
 */
public class PlainBannerAdapter extends AdPlatform {

    @Override
    public void init(Activity activity, int int_adPlatform, String platformName_) {
        this.platformName = platformName_;
    }
}
