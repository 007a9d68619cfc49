/*
 * Loads and shows one AdMob rewarded ad at a time and turns its callbacks into the AdCallbacks
 * hooks. preload clears rewardEarned and replaces rewardedAd with a new object. show attaches a
 * new callback that sets the flag when the user earns the reward and, on close, calls onRewardGot
 * if it was set, otherwise onAdClosed2. preload must run before each show, because the flag is
 * only cleared there.
 */
package app.ads.admob;

import app.ad.platform.AdCallbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobRewardedAdapter extends AdCallbacks {

    public RewardedAd rewardedAd;
    public boolean rewardEarned = false;

    /**
     * Returns the value it stores, so the call can also be used as an expression.
     */
    public static boolean setRewardEarned(AdmobRewardedAdapter adapter, boolean done) {
        adapter.rewardEarned = done;
        return done;
    }

    @Override
    public void show() {
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            onAdShowing();
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                public void onRewardedAdOpened() {
                    onPauseGameByAd();
                }

                public void onRewardedAdClosed() {
                    // The flag is read only on close, so a reward earned at any point while the ad
                    // is up counts.
                    if (rewardEarned) {
                        onRewardGot();
                    } else {
                        onAdClosed2();
                    }
                }

                public void onUserEarnedReward(RewardItem reward) {
                    setRewardEarned(AdmobRewardedAdapter.this, true);
                }

                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display: the request ends as a close.
                    onAdClosed2();
                }
            };

            rewardedAd.show(activity, adCallback);
        } else {
            // Without a loaded ad the request ends as closed at once, so the caller does not wait.
            onAdClosed2();
        }
    }

    @Override
    public void preload() {
        // Cleared before the new ad is made, so a reward from the previous show cannot carry over.
        rewardEarned = false;
        rewardedAd = new RewardedAd(activity,
                adId);
        onAdStartLoading();
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.

                onAdLoaded2();
            }

            // Only a no-fill code gives valid true; the message reads "【code】text".
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                // Ad failed to load.

                onAdLoadError(loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL, "" + "【" + loadAdError.getCode() + "】" + loadAdError.getMessage());
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }
}
