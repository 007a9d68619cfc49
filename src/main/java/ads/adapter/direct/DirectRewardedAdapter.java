/*
 * Rewarded adapter with no ad source: init stores the activity, key and id, preload answers
 * onAdContinue, and show reports a close at once with no reward.
 */
package ads.adapter.direct;

import android.app.Activity;

import app.ad.platform.AdCallbacks;

public class DirectRewardedAdapter extends AdCallbacks {

	@Override
	public void init(Activity activity, String adapterKey, String adId, int adType) {
		this.activity = activity;
		this.adapterKey = adapterKey;
		this.adId = adId;
	}

	@Override
	public void show() {
		onAdClosed2();
	}

	@Override
	public void preload() {
		onAdContinue();
	}

}
