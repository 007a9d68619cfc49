/*
 * Loads and shows a rewarded video for placement adId through Unity Ads. init adds this object as
 * an SDK-wide listener, so start, finish and click events for every placement arrive here and are
 * filtered by adId. preload reports load results through its own per-call listener and fails at
 * once when the SDK is not initialized. show plays the video only when the SDK reports the
 * placement ready. Otherwise it reports a close with no reward.
 */
package ads.adapter.unity;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import app.ad.platform.AdCallbacks;
import app.util.StringHelper;

/**
 * Unity rewarded video: preload loads placement adId, and show shows it when ready.
 */
public class UnityRewardedAdapter extends AdCallbacks implements IUnityAdsExtendedListener {

	@Override
	public void init(Activity activity, String adapterKey, String adId, int adType) {
		this.activity = activity;
		this.adapterKey = adapterKey;
		this.adId = adId;
		// The listener is global, which is why every event callback below checks that placementId
		// equals adId.
		UnityAds.addListener(this);
	}

	@Override
	public void show() {
		// Readiness is read from the SDK, not from the earlier onAdLoaded2 report.
		if (UnityAds.isReady(adId)) {
			onAdShowing();
			UnityAds.show(activity, adId);
		} else {
			super.onAdClosed2();
		}
	}

	@Override
	public void preload() {
		if (!UnityAds.isInitialized()) {
			super.onAdLoadError(false, "unity sdk not initialized");
			return;
		}
		// Reported before the load request; an uninitialized SDK yields only a load error above.
		onAdStartLoading();
		UnityAds.load(adId, new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String placementId) {

				if (placementId != null && placementId.equals(adId)) {
					UnityRewardedAdapter.super.onAdLoaded2();
				}
			}

			@Override
			public void onUnityAdsFailedToLoad(String placementId) {
				// getListenerPlacementId returns adId, so both load callbacks apply the same
				// placement filter.
				if (placementId != null && placementId.equals(getListenerPlacementId(UnityRewardedAdapter.this))) {
					UnityRewardedAdapter.super.onAdLoadError(false, "unity load error");
				}
			}
		});
	}

	@Override
	public void onUnityAdsReady(String placementId) {

	}

	@Override
	public void onUnityAdsStart(String placementId) {
		if (placementId != null && placementId.equals(adId)) {
			StringHelper.newBuilder("onUnityAdsStart: ").append(placementId).toString();
			onPauseGameByAd();
		}
	}

	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
		StringHelper.newBuilder("onUnityAdsFinish: ").append(placementId).append("  ").append(finishState.toString())
				.toString();

		if (placementId != null && placementId.equals(adId)) {
			// Only COMPLETED grants the reward through onRewardGot; a skipped or failed video ends
			// as a plain close.
			if (finishState == UnityAds.FinishState.COMPLETED) {
				onRewardGot();
			} else {
				super.onAdClosed2();
			}
		}
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

	}

	@Override
	public void onUnityAdsClick(String placementId) {
		// A click on this placement is reported and also pauses the game.
		if (placementId != null && placementId.equals(adId)) {
			UnityRewardedAdapter.super.onAdClicked2();
			onPauseGameByAd();
		}
	}

	@Override
	public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

	}

	/**
	 * Static accessor for the adapter's adId, used by the load-failure check in preload.
	 */
	public static String getListenerPlacementId(UnityRewardedAdapter adapter) {
		return adapter.adId;
	}
}
