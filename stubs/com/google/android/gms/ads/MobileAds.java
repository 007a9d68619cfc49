package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob SDK (an ad service; the stand-in's files are the classes of this package
 * and rewarded/). Every answer is posted to the main looper. A load with a unit id answers loaded,
 * an empty id the invalid-request error.
 */
public class MobileAds {

    /** The application id the SDK was started with. */
    public static volatile String appId;

    /** Set only by a test: every load then answers no-fill. */
    public static boolean noFill;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    /** The error that a load of this unit answers, or null when it loads. */
    public static LoadAdError loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id.");
        }
        return noFill ? new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.") : null;
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
