/*
 * Of these events, the UnityAds in this package raises only start and finish.
 */
package com.unity3d.ads.mediation;

import com.unity3d.ads.UnityAds;

/**
 * Unity Ads stand-in (see UnityAds): the events of every placement's shows.
 */
public interface IUnityAdsExtendedListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);

    void onUnityAdsClick(String placementId);

    void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);
}
