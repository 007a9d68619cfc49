/*
 * Interstitial with no ad behind it: preload reports onAdContinue, and show reports an immediate
 * close.
 */
package ads.adapter.blank;

import app.ad.platform.AdCallbacks;

public class BlankInterstitialAdapter extends AdCallbacks {
	@Override
	public void preload() {
		super.onAdContinue();
	}

	@Override
	public void show() {
		super.onAdClosed2();
	}
}
