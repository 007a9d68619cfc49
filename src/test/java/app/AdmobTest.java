package app;

import static app.Game.events;
import static app.Game.register;
import static app.Game.start;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import app.ads.admob.AdmobInterstitialAdapter;

import com.facebook.appevents.a.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

    @Test
    public void interstitialLoadsAndShows() {
        start();
        register("unit-71", "inter", 71);
        AdUtils.preload("inter");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded"), events("inter"));
        AdUtils.show("inter");
        assertEquals(asList("nativeOnAdStartLoading", "nativeOnAdLoaded", "nativeOnAdShow unit-71",
                "nativeOnPauseGameByAd unit-71", "nativeOnAdClosed unit-71"), events("inter"));
    }
}
