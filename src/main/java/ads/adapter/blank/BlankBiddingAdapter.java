/*
 * Platform init that only stores idList as platformName and starts no SDK.
 */
package ads.adapter.blank;

import android.app.Activity;

import app.ad.platform.AdPlatform;

public class BlankBiddingAdapter extends AdPlatform {
	@Override
	public void init(Activity activity, int adPlatform, String idList) {
		this.platformName = idList;
	}
}
