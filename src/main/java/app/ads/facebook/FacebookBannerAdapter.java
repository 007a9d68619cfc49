/*
 * Shows a Facebook banner at the bottom of the activity and replaces it with a new ad on each
 * preload. init builds the full-screen outerContainer and the black innerContainer. preload adds a
 * new AdView to innerContainer; when that view loads, the old one is removed and destroyed, and if
 * it fails, the new one is removed and destroyed instead. showBanner and hideBanner only toggle
 * outerContainer, and onDestroy destroys both views. init must run before the other methods, since
 * they use the containers directly.
 */
package app.ads.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.log.AdLog;
import app.game.sdk.ad.layout.AdLayout;
import app.ad.platform.AdCallbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * Facebook banner. Each preload makes a new AdView and keeps the previous one in oldAdView until
 * the new one has loaded.
 */
public class FacebookBannerAdapter extends AdCallbacks {

    public LinearLayout outerContainer;//铺满屏幕，内容置于底部
    public LinearLayout innerContainer;//与屏幕等宽，高度自适应

    /**
     * adView is the view being loaded or last loaded, and oldAdView is the one left on screen
     * while adView loads.
     */
    public AdView adView = null;
    public AdView oldAdView = null;

    @Override
    public void preload() {
        AdLog.log("bannerTest2", "facebook_preload");
        onAdStartLoading();
        // If the new load fails, the new view is destroyed instead and oldAdView is left as it is.
        // After a failed load adView is null, and the view still on screen stays in oldAdView.
        if (adView != null) {
            oldAdView = adView;
        }
        adView = new AdView(activity, adId, AdLayout.fbBannerSize);
        // Scaling changes only how the view is drawn; innerContainer wraps the view's unscaled
        // layout size.
        adView.setScaleX(AdLayout.scale);
        adView.setScaleY(AdLayout.scale);

        // The new view goes in before its load result is known. On a second preload,
        // innerContainer holds the old view A and the new view B until B loads and A is removed.
        innerContainer.addView(adView);

        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        AdLog.log("bannerTest2", "facebook_onError(" + adError.getErrorCode() + ")" + adError.getErrorMessage() + "--ADID:" + ad.getPlacementId());
                        // Ad error callback
                        boolean valid = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE;
                        // valid is true only for a no-fill error; the message reads
                        // "banner(code)text".
                        onAdLoadError(valid, "banner(" + adError.getErrorCode() + ")" + adError.getErrorMessage());

                        // adView may already be null here, for example after onDestroy.
                        if (adView != null) {
                            // The view is removed from the container before it is destroyed and
                            // the field is cleared, so the next preload does not move it into
                            // oldAdView.
                            innerContainer.removeView(adView);
                            adView.destroy();
                            adView = null;
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AdLog.log("bannerTest2", "facebook_onAdLoaded: " + ad.getPlacementId());
                        // Ad loaded callback
                        onAdLoaded2();

                        // The old view is removed only after the new one has loaded, so the strip
                        // is not left empty during loading.
                        if (oldAdView != null) {
                            innerContainer.removeView(oldAdView);
                            oldAdView.destroy();
                            oldAdView = null;
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // A click is reported and also pauses the game.
                        AdLog.log("bannerTest", "facebook_onAdClicked： " + ad.getPlacementId());
                        // Ad clicked callback
                        onAdClicked2();
                        onPauseGameByAd();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Impressions are only logged and reach no AdCallbacks hook.
                        AdLog.log("bannerTest2", "facebook_onLoggingImpression： " + ad.getPlacementId());
                        // Ad impression logged callback
                    }
                }).build());
    }

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adId;

        outerContainer = new LinearLayout(activity);
        outerContainer.setGravity(Gravity.BOTTOM);
        innerContainer = new LinearLayout(activity);
        innerContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only a bottom margin is set, and the height follows WRAP_CONTENT, so the strip takes the
        // height of the view inside it.
        layoutParam.setMargins(0, 0, 0, AdLayout.bottomMargin);
        innerContainer.setLayoutParams(layoutParam);
        innerContainer.setBackgroundColor(Color.BLACK);
        outerContainer.addView(innerContainer);

        ViewGroup.LayoutParams containerParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added on top of the existing content and sized to match the parent, so the gravity
        // settings decide where the banner sits.
        activity.addContentView(outerContainer, containerParam);

        // The banner stays hidden after init until showBanner is called.
        hideBanner();
    }

    @Override
    public void showBanner() {
        outerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        outerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Both views are destroyed and their fields cleared, but they are not removed from
        // innerContainer. Because adView is null afterwards, a later onError skips its own
        // cleanup.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (oldAdView != null) {
            oldAdView.destroy();
            oldAdView = null;
        }
    }
}
