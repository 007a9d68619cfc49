package app.ad.platform;

import android.app.Activity;

import app.log.AdLog;
import app.util.StringHelper;

import com.facebook.appevents.a.AdJniHelper;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Base adapter: lifecycle hooks do nothing, and each ad event logs and then forwards to native
 * code on the Cocos2dx GL thread.
 */
public class AdCallbacks {

    public Activity activity;

    public String adapterKey;
    public String adId;

    /**
     * Default is never ready; subclasses must override to report a loaded ad.
     */
    public boolean isReady() {
        return false;
    }

    /**
     * The feature value is ignored here.
     */
    public void init(Activity act, String name, String extras, int feature) {
        activity = act;
        adapterKey = name;
        adId = extras;
    }

    public void onStart() {}
    public void onStop() {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}
    public void onRestart() {}

    public void onCreate() {}
    public void onShow() {}
    public void onHide() {}
    public void onInitFinish() {}
    public void onReset() {
    }

    public void onRelease() {
    }

    public void onBackPressed() {
    }

    public void onAdLoadError(boolean b, String exstring) {
        AdLog.log("【ad", StringHelper.newBuilder("onSdkAdLoadError_adapterKey:").append(adapterKey).toString());
        // The native call is queued rather than made directly, so it runs on the GL thread after
        // this method returns. adapterKey and adId are read when the Runnable runs, so a later
        // init changes what gets sent.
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
                AdJniHelper.nativeOnAdLoaded(adapterKey);
            }
        });
    }


    /**
     * Unlike the other events, this one is not logged.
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

    public void onPauseGameByAd() {
        AdLog.log("【ad", StringHelper.newBuilder("onPauseGameByAd_adapterKey:").append(adapterKey).toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdJniHelper.nativeOnPauseGameByAd(adapterKey, adId);
            }
        });
    }

    public void onTick(float dt) {
        onPause();
    }

    /**
     * The empty name is a placeholder; subclasses supply their own.
     */
    public String getName() {
        return "";
    }
}
