package com.facebook.biddingkit.c.a.c;

import android.os.Handler;
import android.os.Looper;

import com.facebook.biddingkit.d.b_2;
import com.facebook.biddingkit.d.d;

/**
 * Bidding kit stand-in (see com.facebook.biddingkit.b.a_2): a bidder for one placement. A bid
 * answers on the main looper with the price held in {@link #price}, or with an error when no
 * price is set.
 */
public class a_2 {

    /** The price in cents that bids answer with; set by a test or the example. */
    public static volatile Integer price;

    /** The bidder token of the last bid. */
    public static volatile String token;

    private final String appId;
    private final String placementId;
    private final d format;
    private final String bidderToken;

    public a_2(String appId, String placementId, d format, String bidderToken) {
        this.appId = appId;
        this.placementId = placementId;
        this.format = format;
        this.bidderToken = bidderToken;
    }

    /** Test mode: the bids here are the stand-in's own either way. */
    public a_2 a(boolean testMode) {
        return this;
    }

    public a_2 o() {
        return this;
    }

    public void a(com.facebook.biddingkit.a.a_2 callback) {
        token = bidderToken;
        final Integer cents = price;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cents == null) {
                callback.a("no bid for " + placementId);
            } else {
                callback.a(new b_2(cents, placementId, appId + "/" + placementId + "/" + format + "/" + cents));
            }
        });
    }
}
