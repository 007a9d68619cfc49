/*
 * Starts the AdMob SDK for the activity, passing platformName as the application id argument, then
 * logs the platform number and that name.
 */
package app.ads.admob;

import android.app.Activity;

import app.log.AdLog;
import app.ad.platform.AdPlatform;

import com.google.android.gms.ads.MobileAds;

public class AdmobInitAdapter extends AdPlatform {

    @Override
    public void init(Activity activity, int adPlatform, String platformName) {
        this.platformName = platformName;
        MobileAds.initialize(activity, platformName);
        AdLog.log("【ad】AdAdapterAdmob", "int_adPlatform:" + adPlatform + "," + "idList:" + platformName);
    }
}
