package app;

import static app.Game.idle;

import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, not part of the test run: it plays the game's native side for an AdMob
 * interstitial and a rewarded ad, and prints each event that the native side received.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void run() {
        Game.start();
        AdUtils.initPlatformAdapters(7, "ca-app-pub-0000000000000000~0000000000");
        AdUtils.init("ca-app-pub-0000000000000000/1111111111", "interstitial", 71);
        AdUtils.init("ca-app-pub-0000000000000000/2222222222", "rewarded", 72);
        Game.await(() -> AdUtils.getAdPlatformAdapter(7) != null
                && AdUtils.getAdPlatformAdapter(7).adapters.size() == 2);
        idle();
        for (String key : new String[] {"interstitial", "rewarded"}) {
            AdUtils.preload(key);
            idle();
            AdUtils.show(key);
            idle();
        }
        for (String event : AdJniHelper.events) {
            System.out.println(event);
        }
    }
}
