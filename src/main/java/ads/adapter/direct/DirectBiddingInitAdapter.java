/*
 * Platform init that only records idList as platformName and initializes no SDK.
 */
package ads.adapter.direct;

import android.app.Activity;

import app.ad.platform.AdPlatform;

public class DirectBiddingInitAdapter extends AdPlatform {

	@Override
	public void init(Activity activity, int adPlatform, String idList) {
		this.platformName = idList;
	}

}
