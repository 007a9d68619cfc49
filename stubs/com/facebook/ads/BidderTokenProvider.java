package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

/**
 * Audience Network stand-in (see AudienceNetwork): this install's bidder token.
 */
public class BidderTokenProvider {
    private static final String token = UUID.randomUUID().toString();

    public static String getBidderToken(Context context) {
        return token;
    }
}
