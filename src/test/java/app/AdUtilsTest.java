/*
 * Checks the AdUtils entry points that the game's native side calls: starting ad platforms by id,
 * registering ad units under keys, answering calls for unknown and placeholder units, forwarding
 * activity lifecycle to a banner, and the debug button, consent and cache-dir helpers. Every test
 * starts an activity through Game and picks keys no other test uses, and reads back, per key, the
 * events the native side recorded.
 */
package app;

import static app.Game.await;
import static app.Game.events;
import static app.Game.idle;
import static app.Game.platform;
import static app.Game.register;
import static app.Game.start;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import app.ad.platform.AdCallbacks;
import app.ad.platform.AdPlatform;
import app.ads.admob.AdmobBannerAdapter;
import app.ads.empty.EmptyAdapter;
import app.ads.stub.StubInterstitialAdapter;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.appevents.a.AdUtils;
import com.google.android.gms.ads.MobileAds;
import com.redsdk.all.RedSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void platformsStartByIdAndTheFirstCallWins() {
        start();
        platform(0);
        // Platform 0 is expected to hand a context to the bidding kit rather than to take a
        // platform name.
        assertNotNull(com.facebook.biddingkit.b.a_2.context);
        platform(7);
        assertEquals("ids-7", MobileAds.appId);
        for (int id : new int[] {2, 3, 4, 8, 9, 10}) {
            assertEquals("ids-" + id, platform(id).platformName);
        }
        // Platform 6 has no subclass of its own, so it comes back as a plain AdPlatform.
        assertEquals(AdPlatform.class, platform(6).getClass());

        // A second start for id 6 with another string must not replace the first, so its name
        // stays ids-6; for id 13 the name is taken from the first string and the extra one is not
        // used for it.
        AdUtils.initPlatformAdapters(6, "later");
        AdUtils.initPlatformAdapters(13, "ids-13", "extra");
        // Starting a platform completes later than the call, so the test polls until id 13
        // appears.
        await(() -> AdUtils.getAdPlatformAdapter(13) != null);
        assertEquals("ids-6", AdUtils.getAdPlatformAdapter(6).platformName);
        assertEquals("ids-13", AdUtils.getAdPlatformAdapter(13).platformName);
    }

    @Test
    public void initKeepsTheAdapterUnderItsKeyAndThePlatformUnderItsAdId() {
        start();
        StubInterstitialAdapter adapter = register("reg-id", "reg", 81);
        assertEquals("reg", adapter.adapterKey);
        assertEquals("reg-id", adapter.adId);
        assertEquals(81, adapter.getAdType());
        // Type 61 gets an EmptyAdapter from the AdCallbacks factory.
        assertTrue(AdCallbacks.create(61) instanceof EmptyAdapter);

        // Reusing key reg with a new adId is expected to be dropped; the later registration is
        // awaited as a barrier, so by the time it is done reg-again would have been added to
        // platform 8 if it were going to be.
        AdUtils.init("reg-again", "reg", 81);
        register("reg-after", "regAfter", 81);
        assertFalse(platform(8).adapters.containsKey("reg-again"));
    }

    @Test
    public void placeholderAdaptersContinueOnPreloadAndCloseOnShow() {
        start();
        // Each of these types answers a preload with onSdkAdContinue and a show with an immediate
        // close carrying its adId, so the game goes on without a real ad.
        for (int type : new int[] {20, 21, 22, 80, 81, 92, 101, 102}) {
            register("ph-" + type, "placeholder" + type, type);
            AdUtils.preload("placeholder" + type);
            AdUtils.show("placeholder" + type);
            assertEquals(asList("onSdkAdContinue", "nativeOnAdClosed ph-" + type), events("placeholder" + type));
        }
        // Type 61 by contrast records nothing for either call.
        register("ph-61", "placeholder61", 61);
        AdUtils.preload("placeholder61");
        AdUtils.show("placeholder61");
        assertEquals(emptyList(), events("placeholder61"));
    }

    @Test
    public void unknownKeysAnswerOnlyWhereTheGameWaits() {
        start();
        AdUtils.preload("nokey");
        AdUtils.show("nokey");
        AdUtils.bidQueryPrice("nokey");
        AdUtils.showWithAlpha("nokey", 1f);
        AdUtils.showBanner("nokey");
        AdUtils.hideBanner("nokey");
        AdUtils.bidNotifyWin("nokey", 1f);
        AdUtils.bidNotifyLoss("nokey", 1f);
        AdUtils.destructCallback("nokey");
        assertEquals("", AdUtils.getNativeAdContent("nokey"));
        // Of the nine calls on an unregistered key, only preload, show and bidQueryPrice record an
        // event: a load error marked not valid, a close with an empty id and a price error; the
        // content getter returns an empty string.
        assertEquals(asList("onAdLoadErrorSafe false Platform not init", "onAdClosedSafe ",
                "nativeCallbackOnPriceError adapter not ready"), events("nokey"));

        // A registered unit that does not bid, type 21, makes bidQueryPrice record nothing at all.
        register("notbid-id", "notBidding", 21);
        AdUtils.bidQueryPrice("notBidding");
        assertEquals(emptyList(), events("notBidding"));
    }

    @Test
    public void lifecycleAndBackPressReachTheAdsThroughTheActivity() {
        // setup() drives the activity to resumed, so the pause and resume below reach the banner
        // view through AppActivity and AdUtils.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AdmobBannerAdapter banner = register("life-70", "life", 70);
        controller.pause();
        assertTrue(banner.adView.paused);
        controller.resume();
        assertFalse(banner.adView.paused);

        // With no ad on screen the back press is not consumed and the activity finishes.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Destroying the activity is expected to destroy the banner view and detach it from its
        // parent.
        controller.pause().stop().destroy();
        assertTrue(banner.adView.destroyed);
        assertNull(banner.adView.getParent());
    }

    @Test
    public void requestTimingWaitsForItsUnitWithoutHoldingUpRegistration() {
        start();
        // The timing request arrives before its unit is registered; registration must still
        // complete, and the unit's failure event only has to show up eventually, hence await
        // rather than events().
        AdUtils.notifyAddRequestTiming("timing-unit", 1);
        register("timing-unit", "timing", 71);
        await(() -> com.facebook.appevents.a.AdJniHelper.events.contains("nativeOnGotQueryInfoFailedSafe timing-unit"));
    }

    @Test
    public void debugButtonConsentAndCacheDir() {
        AppActivity activity = start();
        // Debug mode adds a button as the content view's last child; one click must open the
        // AppLovin mediation debugger exactly once.
        AdUtils.setDebugMode(true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        Button button = (Button) content.getChildAt(content.getChildCount() - 1);
        int shows = AppLovinSdk.mediationDebuggerShows;
        button.performClick();
        assertEquals(shows + 1, AppLovinSdk.mediationDebuggerShows);

        // The three consent calls are posted to the main looper: RedSDK sees nothing until idle()
        // runs them, then gets them in call order.
        AdUtils.nativeInitGDPRCMP("consent-unit");
        AdUtils.nativeAutoShowGDPR();
        AdUtils.nativeManualShowGDPR();
        assertEquals(emptyList(), RedSDK.calls);
        idle();
        assertEquals(asList("initGDPR consent-unit", "autoShowGDPRBanner", "manualShowGDPRBanner"), RedSDK.calls);

        assertEquals(activity.getCacheDir().getAbsolutePath(), AdUtils.getFacebookAdCacheDir());
    }
}
