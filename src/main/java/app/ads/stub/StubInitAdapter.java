package app.ads.stub;

import android.app.Activity;

import app.ad.platform.AdPlatform;

public class StubInitAdapter extends AdPlatform {

    @Override
    public void init(Activity activity, int int_adPlatform, String platformName_) {
        // Only stores the platform name; no ad SDK is started here.
        this.platformName = platformName_;
    }
}
