/*
 * Shows one AdMob banner in a black strip at the bottom of the activity and passes the SDK's
 * banner events on to the AdCallbacks hooks. init must run first: it stores activity, adapterKey
 * and adId, adds the containers to the activity content and creates adView, all of which preload,
 * showBanner and hideBanner use directly. Load results come back later through the listener set in
 * init, not as return values.
 */
package app.ads.admob;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.log.AdLog;
import app.ad.PendingAdList;
import app.game.sdk.ad.layout.AdLayout;
import app.ad.platform.AdCallbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * AdMob banner pinned to the bottom of the screen in a black strip. init builds the views once,
 * preload loads a new ad into the same AdView, and showBanner/hideBanner only toggle visibility.
 */
public class AdmobBannerAdapter extends AdCallbacks {

    /**
     * Fills the whole content area and is the only view that showBanner and hideBanner toggle. It
     * holds the black strip, which holds adView.
     */
    public LinearLayout bannerContainer;
    public AdView adView;

    /**
     * Adds a fixed class label to each message, so logBanner("showBanner", "") logs
     * "AdAdapterBannerAdmob showBanner " with a trailing space.
     */
    public static void logBanner(String event, String s) {
        AdLog.log("zglog", "AdAdapterBannerAdmob " + event + " " + s);
    }

    @Override
    public void preload() {
        AdRequest.Builder builder = new AdRequest.Builder();

        // Every key in PendingAdList.testDeviceIds is added as a test device on each request.
        for (String deviceId : PendingAdList.testDeviceIds) {
            builder = builder.addTestDevice(deviceId);
        }

        AdRequest adRequest = builder.build();
        // The start of loading is reported before loadAd, so the base class already knows a load
        // is running when any listener callback arrives.
        onAdStartLoading();
        adView.loadAd(adRequest);
    }

    @Override
    public void showBanner() {
        logBanner("showBanner", "");
        // Only showing is reported to the base class; hideBanner changes visibility and reports
        // nothing.
        onAdShowing();
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        logBanner("hideBanner", "");
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the base onPause runs, the reverse of onResume, which resumes
        // it after.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The view is detached before destroy so the strip no longer holds a destroyed view;
            // the containers stay in the content view.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView.destroy();
        }
    }

    @Override
    public void init(final Activity activity, String adapterKey, String adId, int adType) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adId;

        AdLog.log("【Ad】", "AdAdapterBannerAdmob：init:" + adId);
        bannerContainer = new LinearLayout(activity);
        // Bottom gravity keeps the strip at the foot of the full-screen container, and the strip
        // centres the ad horizontally.
        bannerContainer.setGravity(Gravity.BOTTOM);
        LinearLayout outerContainer = new LinearLayout(activity);
        outerContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParam.setMargins(0, 0, 0, AdLayout.bottomMargin);
        // The fixed height from AdLayout.bannerHeight replaces WRAP_CONTENT, so the strip keeps
        // the same size whether or not an ad has loaded.
        layoutParam.height = (int) AdLayout.bannerHeight(activity);
        outerContainer.setLayoutParams(layoutParam);
        outerContainer.setBackgroundColor(Color.BLACK);
        bannerContainer.addView(outerContainer);

        ViewGroup.LayoutParams containerParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(bannerContainer, containerParam);

        adView = new AdView(activity);
        adView.setAdUnitId(adId);
        adView.setAdSize(AdLayout.bannerSize);
        // Scaling changes only how adView is drawn, not its layout size, so the strip height is
        // set separately above.
        adView.setScaleX(AdLayout.scale);
        adView.setScaleY(AdLayout.scale);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdLog.log("bannerTest", "admob_onAdClosed");
                super.onAdClosed();
                onAdClosed2();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdLog.log("bannerTest", "admob_onAdFailedToLoad:" + errorCode);
                super.onAdFailedToLoad(errorCode);
                // valid is true only for a no-fill error; a network or internal error passes false
                // with the same "error <code>" message form.
                boolean valid = errorCode == AdRequest.ERROR_CODE_NO_FILL;// 没有广告

                onAdLoadError(valid, "error " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                AdLog.log("bannerTest", "admob_onAdLeftApplication");
                super.onAdLeftApplication();
                // Leaving the app through the ad counts as a click, and the game is also paused.
                onAdClicked2();
                onPauseGameByAd();
            }

            @Override
            public void onAdLoaded() {
                AdLog.log("bannerTest", "admob_onAdLoaded");
                super.onAdLoaded();
                onAdLoaded2();
            }

            @Override
            public void onAdOpened() {
                AdLog.log("bannerTest", "admob_onAdOpened");
                super.onAdOpened();
            }
        });
        // adView is added only after its listener is set, and the banner then starts out hidden.
        outerContainer.addView(adView);
        // The banner stays hidden after init until showBanner is called.
        hideBanner();
    }

}
