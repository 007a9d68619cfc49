package app.game.sdk.ad.layout;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;

/**
 * Banner geometry shared by the banner adapters.
 */
public class AdLayout {

    /** Pixels between the banner strip and the bottom edge of the screen. */
    public static int bottomMargin = 0;

    public static float scale = 1f;

    public static AdSize bannerSize = AdSize.BANNER;

    public static com.facebook.ads.AdSize fbBannerSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;

    /**
     * The banner's height in pixels: 50 dp, scaled.
     */
    public static float bannerHeight(Activity activity) {
        return 50 * activity.getResources().getDisplayMetrics().density * scale;
    }
}
