/*
 * Checks Unity Ads interstitial (type 51) and rewarded (52) adapters: the platform hands ids-5 to
 * UnityAds as its game id, loads fail until the SDK's initialisation has run on the main looper,
 * and each ad shows and closes for its own placement.
 */
package app;

import static app.Game.events;
import static app.Game.register;
import static app.Game.start;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.adapter.unity.UnityRewardedAdapter;

import com.facebook.appevents.a.AdUtils;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityTest {

    @Test
    public void adsLoadOnceTheSdkIsInitialisedAndShowForTheirOwnPlacement() {
        start();
        register("u-51", "unityInter", 51);
        UnityRewardedAdapter rewarded = register("u-52", "unityRewarded", 52);
        assertEquals("ids-5", UnityAds.gameId);
        AdUtils.preload("unityInter");
        assertEquals(singletonList("nativeOnAdLoadError false unity sdk not initialized"), events("unityInter"));

        // Advancing the looper clock by a second runs the delayed initialisation, which a plain
        // idle() in events() did not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AdUtils.preload("unityInter");
        AdUtils.preload("unityRewarded");
        events("unityInter");
        AdUtils.show("unityRewarded");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded", "nativeOnAdShow u-52",
                "nativeOnPauseGameByAd u-52", "nativeOnVideoAdRewardGot u-52"), events("unityRewarded"));
        // Three events so far for the interstitial: the earlier error, then start and loaded.
        assertEquals(3, events("unityInter").size());

        AdUtils.show("unityInter");
        events("unityInter");
        // Showing again after the first show closed records only another close.
        AdUtils.show("unityInter");
        assertEquals(asList("nativeOnAdShow u-51", "nativeOnPauseGameByAd u-51", "nativeOnAdClosed u-51",
                "nativeOnAdClosed u-51"), events("unityInter").subList(3, 7));

        // A skipped finish for the rewarded placement closes it, index 5 after its five earlier
        // events, with no reward.
        rewarded.onUnityAdsFinish("u-52", UnityAds.FinishState.SKIPPED);
        assertEquals("nativeOnAdClosed u-52", events("unityRewarded").get(5));
    }
}
