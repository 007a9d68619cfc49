package com.facebook.biddingkit.d;

/**
 * Bidding kit stand-in (see com.facebook.biddingkit.b.a_2): the ad format a bid is for.
 */
public enum d {
    INTERSTITIAL,
    REWARDED_VIDEO
}
