/*
 * Models one ad unit: create turns a numeric ad type into an adapter subclass, and init stores the
 * activity, adapter key and ad id that later events report. The display, load and lifecycle hooks
 * do nothing in this base class. Each onAd-style event method logs the event and then posts a
 * Runnable to the Cocos2d-x GL thread, which hands adapterKey (and often adId) to the matching
 * AdJniHelper native callback. The Runnables read these fields when they run, not when they are
 * posted. So init must have set them before any event fires, or native code receives nulls.
 */
package app.ad.platform;

import android.app.Activity;

import app.ads.admob.AdmobBannerAdapter;
import app.ads.admob.AdmobInterstitialAdapter;
import app.ads.admob.AdmobRewardedAdapter;
import app.ads.empty.EmptyAdapter;
import app.ads.facebook.FacebookBannerAdapter;
import app.ads.facebook.FacebookInterstitialAdapter;
import app.ads.facebook.FacebookRewardedAdapter;
import app.ads.plain.PlainAdapter;
import app.ads.stub.StubBannerAdapter;
import app.ads.stub.StubInterstitialAdapter;
import app.log.AdLog;
import app.util.StringHelper;

import ads.adapter.blank.BlankInterstitialAdapter;
import ads.adapter.blank.BlankRewardedAdapter;
import ads.adapter.direct.DirectRewardedAdapter;
import ads.adapter.unity.UnityInterstitialAdapter;
import ads.adapter.unity.UnityRewardedAdapter;

import com.facebook.appevents.a.AdJniHelper;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdCallbacks {

    /**
     * Set by init and left null until then.
     */
    public Activity activity;

    /**
     * Passed to every native callback below, so native code can tell which unit raised an event.
     */
    public String adapterKey;
    /**
     * Sent along with the key by the closed, showing, reward, clicked and pause-game events. The
     * load events and onAdContinue send only the key.
     */
    public String adId;

    /**
     * Set by create to the type it was asked for, so getAdType returns, for example, 71 for the
     * unit made by create(71).
     */
    public int adType;

    /**
     * The base unit always reports that nothing is ready to show.
     */
    public boolean isReady() {
        return false;
    }

    /**
     * The adType value is ignored here; create sets it.
     */
    public void init(Activity act, String adapterKey, String adId, int adType) {
        // Values are stored as given, nulls included, and no check is made here.
        activity = act;
        this.adapterKey = adapterKey;
        this.adId = adId;
    }

    /**
     * These banner, load, show and lifecycle hooks are empty here, so calling them on a unit that
     * does not override them has no effect.
     */
    public void showBanner() {}
    public void hideBanner() {}
    public void preload() {}
    public void show() {}
    public void onDestroy() {}
    public void onStart() {}

    public void onCreate() {}
    public void onResume() {}
    public void onPause() {}
    public void onReset() {
    }

    public void onStop() {
    }

    /**
     * The base unit always answers false to a back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Native ads have no adapter in this version: these hooks do nothing.
     */
    public void nativeAdShow() {}
    public void nativeAdClicked() {}
    public void nativeAdClosed() {}
    public void nativeAdChoiceClicked() {}

    /**
     * Returns an empty string rather than null, so callers can use the result without a null
     * check.
     */
    public String getNativeAdContentJson() {
        return "";
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Maps an ad type (platform id times ten plus 0 banner, 1 interstitial, 2 rewarded video) to
     * its adapter. Types not listed get the inert EmptyAdapter.
     */
    public static AdCallbacks create(int adType) {
        AdCallbacks adapter;

        // For example, 72 is platform 7, kind 2, giving AdmobRewardedAdapter. The types 20, 21 and
        // 22 all share PlainAdapter. An unlisted value such as 50 falls to the default.
        switch(adType) {
            // Types 1 and 2 use the same-named classes from ads.adapter.facebook. They are written
            // out in full because the imports bind those simple names to the app.ads.facebook
            // classes used for 11 and 12.
            case 1:
                adapter = new ads.adapter.facebook.FacebookInterstitialAdapter();
                break;

            case 2:
                adapter = new ads.adapter.facebook.FacebookRewardedAdapter();
                break;

            case 10:
                adapter = new FacebookBannerAdapter();
                break;

            case 11:
                adapter = new FacebookInterstitialAdapter();
                break;

            case 12:
                adapter = new FacebookRewardedAdapter();
                break;

            case 20:
            case 21:
            case 22:
                adapter = new PlainAdapter();
                break;

            case 51:
                adapter = new UnityInterstitialAdapter();
                break;

            case 52:
                adapter = new UnityRewardedAdapter();
                break;

            case 70:
                adapter = new AdmobBannerAdapter();
                break;

            case 71:
                adapter = new AdmobInterstitialAdapter();
                break;

            case 72:
                adapter = new AdmobRewardedAdapter();
                break;

            case 80:
                adapter = new StubBannerAdapter();
                break;

            case 81:
                adapter = new StubInterstitialAdapter();
                break;

            case 92:
                adapter = new DirectRewardedAdapter();
                break;

            case 101:
                adapter = new BlankInterstitialAdapter();
                break;

            case 102:
                adapter = new BlankRewardedAdapter();
                break;

            default:
                adapter = new EmptyAdapter();
                break;
        }
        // This is set after the switch so that every branch, the default included, records the
        // requested type, since init does not store it.
        adapter.adType = adType;
        return adapter;
    }

    /**
     * Both arguments are captured by the Runnable and forwarded unchanged along with the key.
     */
    public void onAdLoadError(boolean b, String exstring) {
        AdLog.log("【ad", StringHelper.newBuilder("onSdkAdLoadError_adapterKey:").append(adapterKey).toString());
        // The call is posted to the GL thread rather than made on the caller's thread, so the
        // engine's native side receives the event on its own render thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdJniHelper.nativeOnAdLoadError(adapterKey, b, exstring);
            }
        });
    }

    public void onAdStartLoading() {
        AdLog.log("【ad", StringHelper.newBuilder("onSdkAdStartLoading_adapterKey:").append(adapterKey).toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdJniHelper.nativeOnAdStartLoading(adapterKey);
            }
        });
    }

    public void onAdLoaded2() {
        AdLog.log("【ad", StringHelper.newBuilder("onSdkAdLoaded_adapterKey:").append(adapterKey).toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Only the key is sent; the ad id does not reach native code for load events.
                AdJniHelper.nativeOnAdLoaded(adapterKey);
            }
        });
    }


    /**
     * Unlike the other events, this one writes no log line.
     */
    public void onAdContinue() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdJniHelper.onSdkAdContinue(adapterKey);
            }
        });
    }

    public void onAdClosed2() {
        // This log line also records adId, since native code receives the key and the id for a
        // close.
        AdLog.log("【ad", StringHelper.newBuilder("error_onSdkAdClosed_adapterKey:").append(adapterKey).append(",adId:").append(adId).toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdJniHelper.nativeOnAdClosed(adapterKey, adId);
            }
        });
    }

    public void onAdShowing() {
        AdLog.log("【ad", StringHelper.newBuilder("onSdkAdShowing_adapterKey:").append(adapterKey).toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Showing reaches native code as nativeOnAdShow, with both the key and the id.
                AdJniHelper.nativeOnAdShow(adapterKey, adId);
            }
        });
    }

    public void onRewardGot() {
        AdLog.log("【ad", StringHelper.newBuilder("onSdkVideoAdRewardGot_adapterKey:").append(adapterKey).toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdJniHelper.nativeOnVideoAdRewardGot(adapterKey, adId);
            }
        });
    }

    public void onAdClicked2() {
        AdLog.log("【ad", StringHelper.newBuilder("onSdkAdClicked_adapterKey:").append(adapterKey).toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdJniHelper.nativeOnAdClicked(adapterKey, adId);
            }
        });
    }

    /**
     * Tells native code that the ad has paused the game, passing both the key and the id.
     */
    public void onPauseGameByAd() {
        AdLog.log("【ad", StringHelper.newBuilder("onPauseGameByAd_adapterKey:").append(adapterKey).toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdJniHelper.nativeOnPauseGameByAd(adapterKey, adId);
            }
        });
    }

    /**
     * The dt value is ignored and the base simply calls show, so a subclass that overrides only
     * show changes this path too.
     */
    public void showWithAlpha(float dt) {
        show();
    }

    /**
     * The base unit has an empty name, never null.
     */
    public String getName() {
        return "";
    }
}
