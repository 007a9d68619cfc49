/*
 * Stores idList as platformName and starts the Unity Ads SDK with idList as the game id on the
 * application context. The listener reacts to neither outcome beyond building a string.
 */
package ads.adapter.unity;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ad.platform.AdPlatform;
import app.log.AdLog;
import app.util.StringHelper;

public class UnityInitAdapter extends AdPlatform {
	@Override
	public void init(Activity activity, int adPlatform, String idList) {

		this.platformName = idList;
		AdLog.log("【ad】AdAdapterUnity", "int_adPlatform:" + adPlatform + ",idList:" + idList);
		UnityAds.setDebugMode(false);
		// The two flags turn test mode off and per-placement loading on, matching the
		// UnityAds.load calls that the Unity adapters make in preload.
		UnityAds.initialize(activity.getApplicationContext(), idList, false, true, new IUnityAdsInitializationListener() {
			@Override
			public void onInitializationComplete() {

			}

			@Override
			public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
				StringHelper.newBuilder("onInitializationFailed: ").append(error.toString()).toString();

			}
		});
	}
}
