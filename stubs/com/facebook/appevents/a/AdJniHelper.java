/*
 * Each call is recorded as its name followed by its arguments, joined with spaces, and kept both
 * in events and in the Android log rather than passed to native code. Events is a synchronized
 * list, so code that iterates over it must hold the list's lock.
 */
package com.facebook.appevents.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game's native side, which receives the ad events over JNI. Each call is kept
 * as one line, its name and arguments, so that a test or the example reads what the game would
 * have received.
 */
public class AdJniHelper {

    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private static void receive(String name, Object... args) {
        StringBuilder line = new StringBuilder(name);
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        events.add(line.toString());
        Log.i("AdJniHelper", line.toString());
    }

    public static void nativeOnAdLoadError(String adapterKey, boolean valid, String message) {
        receive("nativeOnAdLoadError", adapterKey, valid, message);
    }

    public static void nativeOnAdStartLoading(String adapterKey) {
        receive("nativeOnAdStartLoading", adapterKey);
    }

    public static void nativeOnAdLoaded(String adapterKey) {
        receive("nativeOnAdLoaded", adapterKey);
    }

    public static void onSdkAdContinue(String adapterKey) {
        receive("onSdkAdContinue", adapterKey);
    }

    public static void nativeOnAdClosed(String adapterKey, String adId) {
        receive("nativeOnAdClosed", adapterKey, adId);
    }

    public static void nativeOnAdShow(String adapterKey, String adId) {
        receive("nativeOnAdShow", adapterKey, adId);
    }

    public static void nativeOnVideoAdRewardGot(String adapterKey, String adId) {
        receive("nativeOnVideoAdRewardGot", adapterKey, adId);
    }

    public static void nativeOnAdClicked(String adapterKey, String adId) {
        receive("nativeOnAdClicked", adapterKey, adId);
    }

    public static void nativeOnPauseGameByAd(String adapterKey, String adId) {
        receive("nativeOnPauseGameByAd", adapterKey, adId);
    }

    public static void onAdLoadErrorSafe(String adapterKey, boolean valid, String message) {
        receive("onAdLoadErrorSafe", adapterKey, valid, message);
    }

    public static void onAdClosedSafe(String adapterKey, String adId) {
        receive("onAdClosedSafe", adapterKey, adId);
    }

    public static void nativeCallbackOnPriceError(String adapterKey, String message) {
        receive("nativeCallbackOnPriceError", adapterKey, message);
    }

    public static void nativeCallbackOnPriceReady(String adapterKey, float price) {
        receive("nativeCallbackOnPriceReady", adapterKey, price);
    }

    public static void nativeOnGotQueryInfoFailedSafe(String adId) {
        receive("nativeOnGotQueryInfoFailedSafe", adId);
    }
}
