/*
 * Drives Audience Network banner (type 10), interstitial (11) and rewarded (12) adapters and the
 * bidding interstitial (1) and rewarded (2) adapters through AdUtils. It checks their events, how
 * the banner swaps its views, and the bidding sequence of price query, load, show, win or loss and
 * release. AudienceNetwork.noFill and a_2.price are static, so the @After method resets both for
 * the next test.
 */
package app;

import static app.Game.await;
import static app.Game.events;
import static app.Game.register;
import static app.Game.start;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ads.facebook.FacebookBannerAdapter;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetwork;
import com.facebook.appevents.a.AdUtils;
import com.facebook.biddingkit.c.a.c.a_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    @After
    public void reset() {
        AudienceNetwork.noFill = false;
        a_2.price = null;
    }

    @Test
    public void bannerReleasesTheOldViewOnlyOnceItsReplacementLoaded() {
        start();
        FacebookBannerAdapter banner = register("fb-10", "fbBanner", 10);
        AdUtils.preload("fbBanner");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded"), events("fbBanner"));
        AdView first = banner.adView;
        // The replacement view loads only when the looper runs: until events() idles it the first
        // view stays alive, then it is destroyed and replaced.
        AdUtils.preload("fbBanner");
        assertFalse(first.destroyed);
        events("fbBanner");
        assertTrue(first.destroyed);
        assertNotSame(first, banner.adView);

        AdView loaded = banner.adView;
        AudienceNetwork.noFill = true;
        // A failed load clears adView but keeps the last good view as oldAdView, not destroyed, so
        // the banner can still be shown; the error is index 5, after start, loaded, start, loaded
        // and start.
        AdUtils.preload("fbBanner");
        assertEquals("nativeOnAdLoadError true banner(1001)No fill", events("fbBanner").get(5));
        assertNull(banner.adView);
        assertSame(loaded, banner.oldAdView);
        assertFalse(loaded.destroyed);

        // Show and hide toggle the outer container's visibility even while only the kept view is
        // available.
        AdUtils.showBanner("fbBanner");
        assertEquals(View.VISIBLE, banner.outerContainer.getVisibility());
        AdUtils.hideBanner("fbBanner");
        assertEquals(View.GONE, banner.outerContainer.getVisibility());

        AudienceNetwork.noFill = false;
        // The next successful load finally destroys the kept view, and the inner container is left
        // holding a single view.
        AdUtils.preload("fbBanner");
        events("fbBanner");
        assertTrue(loaded.destroyed);
        assertEquals(1, banner.innerContainer.getChildCount());
    }

    @Test
    public void rewardedShownBeforeAnyLoadIsReportedClosed() {
        start();
        register("fb-12-none", "fbNoneRewarded", 12);
        // Plain (12) and bidding (2) rewarded units both close at once when shown before any load.
        register("fb-2-none", "bidNoneRewarded", 2);
        AdUtils.show("fbNoneRewarded");
        AdUtils.show("bidNoneRewarded");
        assertEquals(singletonList("nativeOnAdClosed fb-12-none"), events("fbNoneRewarded"));
        assertEquals(singletonList("nativeOnAdClosed fb-2-none"), events("bidNoneRewarded"));
    }

    @Test
    public void interstitialAndRewardedLoadAndShow() {
        start();
        register("fb-11", "fbInter", 11);
        register("fb-12", "fbRewarded", 12);
        AdUtils.preload("fbInter");
        AdUtils.preload("fbRewarded");
        events("fbInter");
        AdUtils.show("fbInter");
        AdUtils.show("fbRewarded");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded", "nativeOnAdShow fb-11",
                "nativeOnPauseGameByAd fb-11", "nativeOnAdClosed fb-11"), events("fbInter"));
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded", "nativeOnAdShow fb-12",
                "nativeOnPauseGameByAd fb-12", "nativeOnVideoAdRewardGot fb-12"), events("fbRewarded"));

        // An empty placement id fails with code 2001 in brackets, marked not valid.
        register("", "fbBadInter", 11);
        AdUtils.preload("fbBadInter");
        assertEquals("nativeOnAdLoadError false 【2001】Invalid placement id", events("fbBadInter").get(1));
    }

    @Test
    public void biddingInterstitialQueriesLoadsAndShowsAgainstItsBid() {
        start();
        ads.adapter.facebook.FacebookInterstitialAdapter adapter = register("fb-1", "bidInter", 1);
        // The bidding adapter takes its placement id from platform 0's string, ids-0, not from the
        // unit id fb-1.
        assertEquals("ids-0", adapter.placementId);
        // A price of 250 is reported as 2.5, and 120 later as 1.2; the second query adds no second
        // price event.
        a_2.price = 250;
        AdUtils.bidQueryPrice("bidInter");
        AdUtils.bidQueryPrice("bidInter");
        assertEquals(singletonList("nativeCallbackOnPriceReady 2.5"), events("bidInter"));
        assertEquals("fb-1", adapter.bidResult.e());

        AdUtils.preload("bidInter");
        events("bidInter");
        AdUtils.show("bidInter");
        assertEquals(asList("nativeCallbackOnPriceReady 2.5", "nativeOnAdStartLoading", "nativeOnAdLoaded",
                "nativeOnAdShow fb-1", "nativeOnPauseGameByAd fb-1", "nativeOnAdClosed fb-1"), events("bidInter"));
        // After the show the bidding interstitial's ad field is cleared.
        assertNull(adapter.biddingInterstitialAd);

        // Win and loss arrive asynchronously, so the test polls until the bid result carries both
        // flags.
        AdUtils.bidNotifyWin("bidInter", 2.5f);
        AdUtils.bidNotifyLoss("bidInter", 3f);
        await(() -> adapter.bidResult.won && adapter.bidResult.lost);
    }

    @Test
    public void biddingRewardedIsReleasedByDestructCallback() {
        start();
        ads.adapter.facebook.FacebookRewardedAdapter adapter = register("fb-2", "bidRewarded", 2);
        a_2.price = 120;
        AdUtils.bidQueryPrice("bidRewarded");
        events("bidRewarded");
        AdUtils.preload("bidRewarded");
        events("bidRewarded");
        // destructCallback releases the loaded rewarded ad; a fresh preload then loads again and
        // the show ends with the reward.
        AdUtils.destructCallback("bidRewarded");
        assertNull(adapter.rewardedAd);

        AdUtils.preload("bidRewarded");
        events("bidRewarded");
        AdUtils.show("bidRewarded");
        assertEquals(asList("nativeCallbackOnPriceReady 1.2", "nativeOnAdStartLoading", "nativeOnAdLoaded",
                "nativeOnAdStartLoading", "nativeOnAdLoaded", "nativeOnAdShow fb-2", "nativeOnPauseGameByAd fb-2",
                "nativeOnVideoAdRewardGot fb-2"), events("bidRewarded"));
    }

    @Test
    public void biddingWithoutABidFailsToLoad() {
        start();
        // a_2.price is null here, so the query records nothing and the preload fails with a load
        // error marked not valid and the no-price message.
        register("fb-1-nobid", "noBid", 1);
        AdUtils.bidQueryPrice("noBid");
        events("noBid");
        AdUtils.preload("noBid");
        assertEquals(singletonList("nativeOnAdLoadError false 没有请求好的价格数据"), events("noBid"));
    }
}
