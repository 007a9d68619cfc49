package app.ads.facebook;

import app.log.AdLog;
import app.ad.platform.AdCallbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdExperienceType;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Facebook rewarded video. A new ad is made on each preload, and rewardEarned picks the callback
 * that runs on close.
 */
public class FacebookRewardedAdapter extends AdCallbacks {

    public RewardedVideoAd rewardedVideoAd = null;
    public boolean rewardEarned = false;

    public static boolean setRewardEarned(FacebookRewardedAdapter adapter, boolean done) {
        adapter.rewardEarned = done;
        return done;
    }

    @Override
    public void preload() {
        AdLog.log("", "bugAdVideo_preload:true");

        // The previous ad is destroyed before it is replaced.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardedVideoAd = new RewardedVideoAd(activity, adId);

        // The load fails when caching fails, and the ad runs as a rewarded interstitial
        // experience.
        RewardedVideoAd.RewardedVideoLoadAdConfig config = rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Rewarded video ad failed to load
                        boolean valid = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE;
                        // Only NO_FILL marks the error valid.
                        onAdLoadError(valid, "【" + adError.getErrorCode() + "】" + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Rewarded video ad is loaded and ready to be displayed
                        onAdLoaded2();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Rewarded Video View Clicked
                        onAdClicked2();
                        onPauseGameByAd();
                    }

                    // Both an impression and a click pause the game.
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Rewarded Video View Impression logged
                        onPauseGameByAd();
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        // Rewarded Video View Complete - the video has been played to the end.
                        setRewardEarned(FacebookRewardedAdapter.this, true);
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        // The Rewarded Video ad was closed
                        if (rewardEarned) {
                            onRewardGot();
                        } else {
                            onAdClosed2();
                        }
                    }
                })
                .withFailOnCacheFailureEnabled(true)
                .withAdExperience(AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL)
                .build();
        // Reset right before loading, so this ad starts with no reward earned.
        rewardEarned = false;
        onAdStartLoading();
        rewardedVideoAd.loadAd(config);
        AdLog.log("", "bugAdVideo_preload:" + "finished");
    }

    @Override
    public void show() {
        // null means preload never ran; the request is then reported as closed instead of shown.
        if (rewardedVideoAd != null) {
            onAdShowing();
            rewardedVideoAd.show();
        } else {
            onAdClosed2();
        }
    }
}
