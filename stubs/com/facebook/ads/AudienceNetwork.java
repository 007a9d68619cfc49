package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network SDK (an ad service; the stand-in's files are the classes of
 * this package). Every answer is posted to the main looper. A load with a placement id answers
 * loaded, an empty id the SDK's invalid-request error.
 */
public final class AudienceNetwork {

    /** Set only by a test: every load then answers no-fill. */
    public static boolean noFill;

    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        post(() -> {
            String placementId = ad.getPlacementId();
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError(AdError.INTERNAL_ERROR_CODE, "Invalid placement id"));
            } else if (noFill) {
                listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
