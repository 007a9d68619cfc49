package com.facebook.ads;

/**
 * Audience Network stand-in (see AudienceNetwork): the events of a rewarded video.
 */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();
    void onRewardedVideoClosed();
}
