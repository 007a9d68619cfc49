package ads.adapter.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdExperienceType;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.AdUtils;
import com.facebook.biddingkit.d.d;

import app.ad.biddable.BiddableAd;
import app.ad.platform.AdCallbacks;
import app.ad.platform.AdPlatform;
import app.util.StringHelper;

/**
 * Bidding rewarded video: queryPrice fetches a bid, preload loads against it, and show shows
 * the ad.
 */
public class FacebookRewardedAdapter extends AdCallbacks implements BiddableAd {
	public String placementId;

	public boolean rewardGranted = false;
	public boolean priceQueryRunning = false;

	public com.facebook.biddingkit.d.b_2 bidResult = null;

	public RewardedVideoAd rewardedAd = null;

	@Override
	public void init(Activity activity, String adapterKey, String adId, int adType) {
		this.activity = activity;
		this.adapterKey = adapterKey;
		this.adId = adId;
		AdPlatform adPlatform = AdUtils.getAdPlatformAdapter(0);
		if (adPlatform == null) {
			return;
		}
		placementId = adPlatform.platformName;
	}

	@Override
	public void show() {
		// With no instance held, nothing is shown and the request is reported closed at once.
		if (rewardedAd != null) {
			onAdShowing();
			rewardedAd.show();
		} else {
			onAdClosed2();
		}
	}

	public final void destroyAd() {
		if (rewardedAd != null) {
			rewardedAd.destroy();
			rewardedAd = null;
		}
	}

	@Override
	public void preload() {
		if (bidResult == null) {
			onAdLoadError(false, "没有请求好的价格数据");
			return;
		}
		// Any earlier instance is destroyed before a new one is built, so only one is held.
		if (rewardedAd != null) {
			rewardedAd.destroy();
			rewardedAd = null;
		}
		rewardedAd = new RewardedVideoAd(this.activity, bidResult.e());

		RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
				// The flag is true only for the no-fill error code; other codes pass false, with
				// code and message in the text.
				onAdLoadError(error.getErrorCode() == AdError.NO_FILL_ERROR_CODE,
						"【" + error.getErrorCode() + "】" + error.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				FacebookRewardedAdapter.super.onAdLoaded2();
			}

			@Override
			public void onAdClicked(Ad ad) {
				FacebookRewardedAdapter.super.onAdClicked2();

				onPauseGameByAd();
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// The game is paused on impression as well as on click.
				onPauseGameByAd();
			}

			@Override
			public void onRewardedVideoCompleted() {
				// Rewarded Video View Complete - the video has been played to
				// the end.
				rewardGranted = true;
			}

			@Override
			public void onRewardedVideoClosed() {
				// The Rewarded Video ad was closed - this can occur during the
				// video

				// by clicking the close button, or after the video has
				// completed - if there is no close button.

				if (rewardGranted) {
					// Each close reports exactly one of onRewardGot or onAdClosed2; the reward
					// needs the completion callback to have fired first.
					onRewardGot();
				} else {
					onAdClosed2();
				}

				// The instance is released after reporting, so the next preload builds a new one.
				destroyAd();
			}

		};

		// Build the rewarded video ad configuration object
		final RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = rewardedAd.buildLoadAdConfig()
				.withAdListener(rewardedVideoAdListener)
				.withAdExperience(AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL).withBid(bidResult.f())
				.withFailOnCacheFailureEnabled(true).build();

		// Reset just before loading, so a completion from an earlier ad cannot grant a reward for
		// this one.
		rewardGranted = false;
		rewardedAd.loadAd(loadAdConfig);
		onAdStartLoading();
	}

	@Override
	public void notifyWin() {
		if (this.bidResult == null)
			return;

		// The report runs on a new thread, so notifyWin returns without waiting for it.
		Runnable report = new Runnable() {
			@Override
			public void run() {
				bidResult.h();
			}
		};
		new Thread(report).start();
	}

	@Override
	public void notifyLoss() {
		if (this.bidResult == null)
			return;

		Runnable report = new Runnable() {
			@Override
			public void run() {
				bidResult.i();
			}
		};
		new Thread(report).start();
	}

	@Override
	public void queryPrice() {

		if (placementId.equals("")) {
			return;
		}

		// Only one query runs at a time; both callbacks clear the flag, on success and on error.
		if (priceQueryRunning) {
			return;
		}
		priceQueryRunning = true;

		com.facebook.biddingkit.c.a.c.a_2 bidder = new com.facebook.biddingkit.c.a.c.a_2(placementId, adId,
				d.REWARDED_VIDEO, BidderTokenProvider.getBidderToken(this.activity.getBaseContext()));

		bidder.a(false).o().a(new com.facebook.biddingkit.a.a_2() {
			@Override
			public void a(com.facebook.biddingkit.d.b_2 result) {
				if (result != null) {
					StringHelper.newBuilder("query price finished with price : ").append((double) result.c() / 100.0)
							.append(" with currrence : ").append(result.g()).toString();
					bidResult = result;
					// The price passed on is result.c() divided by 100, so 250 becomes 2.5.
					AdJniHelper.nativeCallbackOnPriceReady(adapterKey, ((float) result.c() / 100.0f));

				} else {
					// A null result clears the stored bid, so preload fails instead of using an
					// older bid.
					bidResult = null;
				}
				priceQueryRunning = false;
			}

			@Override
			public void a(String error) {

				bidResult = null;
				priceQueryRunning = false;
			}
		});
	}
}
