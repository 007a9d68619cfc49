package com.unity3d.ads;

/**
 * Unity Ads stand-in (see UnityAds): the answer to a load.
 */
public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId);
}
