package com.facebook.ads;

/**
 * Audience Network stand-in (see AudienceNetwork): what a load caches.
 */
public enum CacheFlag {
    VIDEO
}
