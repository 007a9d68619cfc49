package com.google.android.gms.ads;

/**
 * AdMob stand-in (see MobileAds): a banner size. The stand-in draws no ad, so a size only names
 * itself.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
