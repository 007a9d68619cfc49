package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK (an ad service; the stand-in's files are the classes of this
 * package and mediation/). Every answer is posted to the main looper. Initializing with a game id
 * completes a second later; until then loads fail. A loaded placement is ready; showing it starts
 * and completes it for every listener, and showing one that is not ready does nothing.
 */
public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    public enum PlacementState { READY, NOT_AVAILABLE }

    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    /** The game id the SDK was started with. */
    public static volatile String gameId;
    public static boolean debugMode;

    private static boolean initialized;
    private static final List<IUnityAdsExtendedListener> listeners = new ArrayList<IUnityAdsExtendedListener>();
    private static final Set<String> ready = new HashSet<String>();

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void initialize(Context context, String id, boolean testMode, boolean enablePerPlacementLoad,
                                  IUnityAdsInitializationListener listener) {
        gameId = id;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (id == null || id.isEmpty()) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "no game id");
            } else {
                initialized = true;
                listener.onInitializationComplete();
            }
        }, 1000);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addListener(IUnityAdsExtendedListener listener) {
        listeners.add(listener);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> {
            if (initialized && placementId != null && !placementId.isEmpty()) {
                ready.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            } else {
                listener.onUnityAdsFailedToLoad(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            return;
        }
        post(() -> {
            for (IUnityAdsExtendedListener listener : new ArrayList<IUnityAdsExtendedListener>(listeners)) {
                listener.onUnityAdsStart(placementId);
            }
            for (IUnityAdsExtendedListener listener : new ArrayList<IUnityAdsExtendedListener>(listeners)) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
