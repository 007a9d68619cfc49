/*
 * Keeps one bid and at most one interstitial instance per adapter, shared across the calls.
 * queryPrice must succeed before preload can load. preload builds the ad from the stored bid, and
 * show then displays it. The SDK listener turns load, click, display and dismiss events into the
 * base-class callbacks. notifyWin and notifyLoss report on the stored bid from background threads.
 */
package ads.adapter.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.AdUtils;
import com.facebook.biddingkit.d.d;

import app.ad.biddable.BiddableAd;
import app.ad.platform.AdPlatform;
import app.util.StringHelper;

/**
 * Bidding interstitial: queryPrice fetches a bid, preload loads an ad against that bid, and
 * show shows the loaded ad.
 */
public class FacebookInterstitialAdapter extends app.ads.facebook.FacebookInterstitialAdapter implements BiddableAd {
	/**
	 * Copied in init from platformName of the platform adapter at index 0; left unset if that
	 * adapter is missing.
	 */
	public String placementId;

	/**
	 * Latest bid from queryPrice; null after a failed or empty query, which makes preload fail and
	 * notifyWin or notifyLoss return early.
	 */
	public com.facebook.biddingkit.d.b_2 bidResult = null;

	/**
	 * The ad built by the last preload; null before any preload and after destroyAd.
	 */
	public InterstitialAd biddingInterstitialAd = null;

	@Override
	public void init(Activity activity, String adapterKey, String adId, int adType) {
		this.activity = activity;
		this.adapterKey = adapterKey;
		this.adId = adId;
		// The placement id is taken from the platform adapter at index 0, not from adId, which is
		// sent separately in the bid request.
		AdPlatform adPlatform = AdUtils.getAdPlatformAdapter(0);
		if (adPlatform == null) {
			return;
		}
		placementId = adPlatform.platformName;
	}

	/**
	 * dt is ignored; this behaves exactly like show.
	 */
	@Override
	public void showWithAlpha(float dt) {
		show();
	}

	@Override
	public void show() {
		// Only checks that an ad was built, not that it finished loading; with no ad a close is
		// reported in place of showing.
		if (biddingInterstitialAd != null) {
			onAdShowing();
			biddingInterstitialAd.show();
		} else {
			super.onAdClosed2();
		}
	}

	/**
	 * Destroys and clears the held ad so a later show or preload sees null.
	 */
	public final void destroyAd() {
		if (biddingInterstitialAd != null) {
			biddingInterstitialAd.destroy();
			biddingInterstitialAd = null;
		}
	}

	@Override
	public void preload() {
		// preload needs a bid from queryPrice; without one the load fails with the no-fill flag
		// false.
		if (bidResult == null) {
			onAdLoadError(false, "没有请求好的价格数据");
			return;
		}

		// Any earlier ad is released before a new one is built, so only one instance exists at a
		// time.
		destroyAd();

		biddingInterstitialAd = new InterstitialAd(this.activity, // Context
				this.bidResult.e()); // Placement ID

		// Build the interstitial ad load configuration object
		InterstitialAd.InterstitialLoadAdConfig loadAdConfig = biddingInterstitialAd.buildLoadAdConfig()
				.withAdListener(new InterstitialAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						// Only the SDK no-fill code sets the first flag true; every other error
						// passes false, with the code in brackets before the message.
						onAdLoadError(adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE,
								"【" + adError.getErrorCode() + "】" + adError.getErrorMessage());
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						StringHelper.newBuilder("bidding showing adapter: ").append(ad.getPlacementId()).toString();
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						// The ad is released before the close is reported, so a show right after
						// dismissal reports a close instead of reusing it.
						destroyAd();
						FacebookInterstitialAdapter.super.onAdClosed2();
					}

					@Override
					public void onInterstitialDisplayed(Ad ad) {
						// Pausing happens when the ad is displayed, not when show is called.
						onPauseGameByAd();
					}

					@Override
					public void onAdLoaded(Ad ad) {
						FacebookInterstitialAdapter.super.onAdLoaded2();
					}

					@Override
					public void onAdClicked(Ad ad) {
						FacebookInterstitialAdapter.super.onAdClicked2();
					}

				}).withBid(bidResult.f()) // Sets
											// the
											// winning
											// bid
				.build();

		// Results arrive later through the listener; onAdStartLoading is reported right after the
		// load request is issued.
		biddingInterstitialAd.loadAd(loadAdConfig);
		super.onAdStartLoading();
	}

	@Override
	public void onDestroy() {
		destroyAd();
		super.onDestroy();
	}

	@Override
	public void notifyWin() {
		if (this.bidResult == null)
			return;

		// The report runs on a new thread, so notifyWin returns without waiting; notifyLoss below
		// works the same way with i().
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

	/**
	 * Set when a bid request starts and cleared in both result callbacks, so overlapping
	 * queryPrice calls are dropped, not queued.
	 */
	public boolean priceQueryRunning = false;

	@Override
	public void queryPrice() {

		// No bid request is made while placementId is empty.
		if (placementId.equals("")) {
			return;
		}

		if (priceQueryRunning) {
			return;
		}
		priceQueryRunning = true;

		// The bidder is built from placementId, adId, the interstitial format and a bidder token
		// for the activity's base context.
		com.facebook.biddingkit.c.a.c.a_2 bidder = new com.facebook.biddingkit.c.a.c.a_2(placementId, adId,
				d.INTERSTITIAL, BidderTokenProvider.getBidderToken(this.activity.getBaseContext()));

		bidder.a(false).o().a(new com.facebook.biddingkit.a.a_2() {
			@Override
			public void a(com.facebook.biddingkit.d.b_2 result) {
				if (result != null) {
					StringHelper.newBuilder("query price finished with price : ").append((double) result.c() / 100.0)
							.append(" with currrence : ").append(result.g()).toString();

					bidResult = result;
					// The value from c() is divided by 100 before being passed to native code with
					// adapterKey; for example, 250 is reported as 2.5.
					AdJniHelper.nativeCallbackOnPriceReady(adapterKey, ((float) result.c() / 100.0f));

				} else {
					// A null result clears the stored bid, so preload fails instead of loading
					// against an older bid.
					bidResult = null;
				}
				priceQueryRunning = false;
			}

			@Override
			public void a(String error) {
				// A failed request clears the stored bid the same way a null result does, so the
				// next preload fails.
				bidResult = null;
				priceQueryRunning = false;
			}
		});
	}
}
