package app.ad.platform;

import android.app.Activity;
import android.os.Build;

import app.ad.platform.defaults.DefaultAdapter;
import app.ads.admob.AdmobInitAdapter;
import app.ads.empty.PlainBannerAdapter;
import app.ads.plain.PlainInitAdapter;
import app.ads.stub.StubInitAdapter;

import ads.adapter.blank.BlankBiddingAdapter;
import ads.adapter.direct.DirectBiddingInitAdapter;
import ads.adapter.facebook.FacebookBiddingInitAdapter;
import ads.adapter.unity.UnityInitAdapter;

import com.facebook.appevents.a.AdJniHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * running ad sdk code
 */
public class AdPlatform {

    /**
     * The HashMap is not synchronized.
     */
    public Map<String, AdCallbacks> adapters = new HashMap<String, AdCallbacks>();

    /**
     * The base platform reports unsupported, so the fallbacks in create are inert.
     */
    public boolean isSupported() {
        return false;
    }

    public String platformName;

    /**
     * The base version only records the name; adPlatform is ignored.
     */
    public void init(Activity act, int adPlatform, String name) {
        platformName = name;
    }

    /**
     * The extra argument is not used by any platform here.
     */
    public void init(Activity act, int adPlatform, String name, String extra) {
        init(act, adPlatform, name);
    }

    /**
     * Keeps the ad unit under its adId.
     */
    public void addAdAdapter(String adId, AdCallbacks adapter) {
        adapters.put(adId, adapter);
    }

    /**
     * The base platform makes no query info, so each request timing is answered as failed.
     */
    public void generateRequestTiming(String adId, int timing) {
        AdJniHelper.nativeOnGotQueryInfoFailedSafe(adId);
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * No platform here can mute its ads.
     */
    public void setMuteAd(boolean mute) {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * An ad type is its platform id times ten plus its kind.
     */
    public static int getAdPlatformForAdType(int adType) {
        return adType / 10;
    }

    /**
     * Maps a platform id to its adapter. Ids not listed, such as 1 or 6, get the inert base
     * AdPlatform.
     */
    public static AdPlatform create(int adPlatform) {
        AdPlatform platform;

        switch(adPlatform) {
            case 0:
                platform = new FacebookBiddingInitAdapter();
                break;

            case 5:
                // Unity needs API level 19 or higher; older devices get the inert base platform.
                platform = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new UnityInitAdapter() : new AdPlatform();
                break;

            case 2:
                platform = new PlainInitAdapter();
                break;

            case 3:
                platform = new PlainBannerAdapter();
                break;

            case 7:
                platform = new AdmobInitAdapter();
                break;

            case 8:
                platform = new StubInitAdapter();
                break;

            case 4:
                platform = new DefaultAdapter();
                break;

            case 9:
                platform = new DirectBiddingInitAdapter();
                break;

            case 10:
                platform = new BlankBiddingAdapter();
                break;

            default:
                platform = new AdPlatform();
                break;
        }
        return platform;
    }
}
