/*
 * Stores idList as platformName, passes the activity and then false to the two bidding-kit setup
 * calls, and logs the platform index with the id list.
 */
package ads.adapter.facebook;

import android.app.Activity;

import app.ad.platform.AdPlatform;
import app.log.AdLog;

public class FacebookBiddingInitAdapter extends AdPlatform {
	@Override
	public void init(Activity activity, int adPlatform, String idList) {
		this.platformName = idList;
		// Set up the Facebook bidding kit
		com.facebook.biddingkit.b.a_2.a(activity);
		com.facebook.biddingkit.b.a_2.a(false);
		AdLog.log("【ad】AdAdapterFacebook", "bid-int_adPlatform:" + adPlatform + ",idList:" + idList);
	}
}
