/*
 * Loads and shows a Facebook interstitial and routes its listener events to the AdCallbacks hooks.
 * preload replaces any earlier InterstitialAd with a new one that also caches video. show displays
 * whatever object preload made, and onDestroy frees the current one. Displaying the ad pauses the
 * game, and dismissing it ends the request through onAdClosed2.
 */
package app.ads.facebook;

import app.log.AdLog;
import app.ad.platform.AdCallbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

/**
 * Facebook interstitial. Every preload destroys the previous InterstitialAd and builds a new one,
 * so each load uses a new object.
 */
public class FacebookInterstitialAdapter extends AdCallbacks {

    public InterstitialAd interstitialAd = null;

    @Override
    public void show() {
        // null means preload never ran; the request is then reported as closed instead of shown.
        if (interstitialAd != null) {
            onAdShowing();
            interstitialAd.show();
        } else {
            onAdClosed2();
        }
    }

    @Override
    public void showWithAlpha(float elapsedSeconds) {
        if (interstitialAd != null) {
            onAdShowing();
            interstitialAd.show();
        } else {
            onAdClosed2();
        }
    }

    @Override
    public void preload() {
        AdLog.log("【ad】", "facebookBug_preload_lastState");
        AdLog.log("【ad】", "facebookBug_preload_开始加载");

        // The earlier object is destroyed before the field is reassigned, because after that
        // nothing could reach it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new InterstitialAd(activity, adId);
        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // valid is true only for a no-fill error; the message reads "【code】text".
                        boolean valid = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE;
                        onAdLoadError(valid, "【" + adError.getErrorCode() + "】" + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        onAdLoaded2();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // A click only reports the click here; the pause comes from
                        // onInterstitialDisplayed.
                        onAdClicked2();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onPauseGameByAd();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdClosed2();
                    }

                })
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .build();
        // The start of loading is reported after the config is built and just before loadAd.
        onAdStartLoading();
        interstitialAd.loadAd(config);
    }

    @Override
    public void onDestroy() {
        // The field keeps the destroyed object; only preload replaces it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
