/*
 * Drives AdMob banner (type 70), interstitial (71) and rewarded (72) adapters through AdUtils and
 * checks the events the native side gets for loads, shows, missing fills and bad unit ids.
 * MobileAds.noFill and PendingAdList.testDeviceIds are static and outlive a test, so the @After
 * method puts them back for the next one.
 */
package app;

import static app.Game.events;
import static app.Game.register;
import static app.Game.start;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.ad.PendingAdList;
import app.ads.admob.AdmobBannerAdapter;
import app.ads.admob.AdmobInterstitialAdapter;

import com.facebook.appevents.a.AdUtils;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

    @After
    public void reset() {
        MobileAds.noFill = false;
        PendingAdList.testDeviceIds.clear();
    }

    @Test
    public void interstitialLoadsWithTestDevicesAndShows() {
        start();
        AdmobInterstitialAdapter adapter = register("unit-71", "inter", 71);
        // Test devices are added after registration but before preload, and are expected on the
        // request that the interstitial's load built.
        PendingAdList.testDeviceIds.addAll(asList("device-1", "device-2"));
        AdUtils.preload("inter");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded"), events("inter"));
        assertEquals(asList("device-1", "device-2"), adapter.interstitialAd.request.testDevices);
        // A loaded interstitial gives show, pause-game and close in that order, all recorded by
        // the time events() returns.
        AdUtils.show("inter");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded", "nativeOnAdShow unit-71",
                "nativeOnPauseGameByAd unit-71", "nativeOnAdClosed unit-71"), events("inter"));
    }

    @Test
    public void showWithAlphaShowsTheInterstitial() {
        start();
        register("unit-71-alpha", "alpha", 71);
        AdUtils.preload("alpha");
        events("alpha");
        // showWithAlpha with alpha 0.5 is expected to show the interstitial just as show does.
        AdUtils.showWithAlpha("alpha", 0.5f);
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded", "nativeOnAdShow unit-71-alpha",
                "nativeOnPauseGameByAd unit-71-alpha", "nativeOnAdClosed unit-71-alpha"), events("alpha"));
    }

    @Test
    public void interstitialThatDidNotLoadIsReportedClosed() {
        start();
        register("unit-71-none", "noneInter", 71);
        register("unit-72-none", "noneRewarded", 72);
        // A show before any load closes at once, one close per call, for interstitial and rewarded
        // alike; a show after a no-fill load closes too, after a load error marked valid with code
        // 3.
        AdUtils.show("noneInter");
        AdUtils.showWithAlpha("noneInter", 0.5f);
        AdUtils.show("noneRewarded");
        MobileAds.noFill = true;
        AdUtils.preload("noneInter");
        events("noneInter");
        AdUtils.show("noneInter");
        assertEquals(asList("nativeOnAdClosed unit-71-none", "nativeOnAdClosed unit-71-none", "nativeOnAdStartLoading",
                "nativeOnAdLoadError true 3", "nativeOnAdClosed unit-71-none"), events("noneInter"));
        assertEquals(asList("nativeOnAdClosed unit-72-none"), events("noneRewarded"));
    }

    @Test
    public void bannerLoadsShowsAndHides() {
        AppActivity activity = start();
        AdmobBannerAdapter banner = register("unit-70", "banner", 70);
        // Registration alone attaches the banner container, hidden, to the activity.
        assertNotNull(banner.bannerContainer.getParent());
        assertEquals(View.GONE, banner.bannerContainer.getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner child is 50 dp high, truncated to int: at density 2 that is 100 px, which
        // matches AdLayout.bannerHeight while scale is 1.
        assertEquals((int) (50 * density), banner.bannerContainer.getChildAt(0).getLayoutParams().height);
        AdUtils.preload("banner");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded"), events("banner"));
        AdUtils.showBanner("banner");
        assertEquals(View.VISIBLE, banner.bannerContainer.getVisibility());
        // Index 2, since preload's start and loaded events come first.
        assertEquals("nativeOnAdShow unit-70", events("banner").get(2));
        AdUtils.hideBanner("banner");
        assertEquals(View.GONE, banner.bannerContainer.getVisibility());
    }

    @Test
    public void loadErrorsAreValidOnlyForNoFill() {
        start();
        // An empty unit id fails with code 1 and the error is marked not valid; only the no-fill
        // code 3 is marked valid, and each ad kind formats the code its own way.
        register("", "badBanner", 70);
        AdUtils.preload("badBanner");
        assertEquals("nativeOnAdLoadError false error 1", events("badBanner").get(1));

        register("unit-70-empty", "emptyBanner", 70);
        register("unit-71-empty", "emptyInter", 71);
        register("unit-72-empty", "emptyRewarded", 72);
        MobileAds.noFill = true;
        AdUtils.preload("emptyBanner");
        AdUtils.preload("emptyInter");
        AdUtils.preload("emptyRewarded");
        assertEquals("nativeOnAdLoadError true error 3", events("emptyBanner").get(1));
        assertEquals("nativeOnAdLoadError true 3", events("emptyInter").get(1));
        assertEquals("nativeOnAdLoadError true 【3】No fill.", events("emptyRewarded").get(1));
    }

    @Test
    public void rewardedGrantsTheRewardOnlyOnceLoaded() {
        start();
        register("unit-72", "rewarded", 72);
        AdUtils.preload("rewarded");
        events("rewarded");
        // A rewarded show ends with the reward event instead of a close.
        AdUtils.show("rewarded");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded", "nativeOnAdShow unit-72",
                "nativeOnPauseGameByAd unit-72", "nativeOnVideoAdRewardGot unit-72"), events("rewarded"));

        register("unit-72-early", "early", 72);
        AdUtils.preload("early");
        // Here show comes before the load finishes: the ad is reported closed at once, the load
        // completes afterwards, and no reward event follows.
        AdUtils.show("early");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdClosed unit-72-early", "nativeOnAdLoaded"),
                events("early"));
    }
}
