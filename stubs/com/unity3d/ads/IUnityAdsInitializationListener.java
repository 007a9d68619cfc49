package com.unity3d.ads;

/**
 * Unity Ads stand-in (see UnityAds): the answer to initialize.
 */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
