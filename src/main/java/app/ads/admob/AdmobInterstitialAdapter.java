package app.ads.admob;

import app.ad.PendingAdList;
import app.ad.platform.AdCallbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob interstitial. The InterstitialAd and its listener are created on the first preload only
 * and reused for every later load.
 */
public class AdmobInterstitialAdapter extends AdCallbacks {

    public InterstitialAd interstitialAd = null;

    @Override
    public void show() {
        // An interstitial that was never made or has not loaded is reported as closed at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            onAdShowing();
            interstitialAd.show();
        } else {
            onAdClosed2();
        }
    }

    @Override
    public void showWithAlpha(float elapsedSeconds) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            onAdShowing();
            interstitialAd.show();
        } else {
            onAdClosed2();
        }
    }

    @Override
    public void preload() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(adId);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    onAdClosed2();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // No-fill (3) marks the error valid; only the code is passed as the message.
                    boolean valid = errorCode == AdRequest.ERROR_CODE_NO_FILL;// 没有广告

                    onAdLoadError(valid, "" + errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    onAdClicked2();
                    onPauseGameByAd();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    onAdLoaded2();
                }

                @Override
                public void onAdOpened() {
                    // The game is paused when the ad opens, as it is when the user leaves the
                    // application.
                    onPauseGameByAd();
                    super.onAdOpened();
                }
            });
        }

        // Each call builds a new request with all of PendingAdList.testDeviceIds as test devices.
        AdRequest.Builder builder = new AdRequest.Builder();

        for (String deviceId : PendingAdList.testDeviceIds) {
            builder = builder.addTestDevice(deviceId);
        }

        AdRequest adRequest = builder.build();
        onAdStartLoading();
        interstitialAd.loadAd(adRequest);
    }
}
