/*
 * Rewarded slot with no ad: preload reports onAdContinue, and show closes without a reward.
 */
package ads.adapter.blank;

import app.ad.platform.AdCallbacks;

public class BlankRewardedAdapter extends AdCallbacks {
	@Override
	public void preload() {
		super.onAdContinue();
	}

	@Override
	public void show() {
		super.onAdClosed2();
	}
}
