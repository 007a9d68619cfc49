package com.facebook.ads;

/**
 * Audience Network stand-in (see AudienceNetwork): how a rewarded ad is presented.
 */
public enum AdExperienceType {
    AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL
}
