package com.facebook.ads;

/**
 * Audience Network stand-in (see AudienceNetwork): an ad of any kind.
 */
public interface Ad {
    String getPlacementId();
}
