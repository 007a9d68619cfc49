package com.facebook.ads;

/**
 * Audience Network stand-in (see AudienceNetwork): a banner size.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
