/*
 * Only stores platformName; no SDK is started, and activity and adPlatform go unused.
 */
package app.ads.plain;

import android.app.Activity;

import app.ad.platform.AdPlatform;

public class PlainInitAdapter extends AdPlatform {

    @Override
    public void init(Activity activity, int adPlatform, String platformName) {
        this.platformName = platformName;
    }
}
