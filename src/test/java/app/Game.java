package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ad.platform.AdCallbacks;
import app.ad.platform.AdPlatform;

import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.AdUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the game's native side in the tests: starts the activity and calls AdUtils as the engine
 * does. AdUtils keeps its platforms and ad units for the whole run, so each test uses keys of its
 * own, and platform {@code p} is always named "ids-p".
 */
final class Game {

    static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static AdPlatform platform(int id) {
        AdUtils.initPlatformAdapters(id, "ids-" + id);
        await(() -> AdUtils.getAdPlatformAdapter(id) != null);
        idle();
        return AdUtils.getAdPlatformAdapter(id);
    }

    /** Registers ad unit adId under key, on the platform of its type, and returns its adapter. */
    @SuppressWarnings("unchecked")
    static <T extends AdCallbacks> T register(String adId, String key, int type) {
        AdPlatform platform = platform(AdPlatform.getAdPlatformForAdType(type));
        AdUtils.init(adId, key, type);
        await(() -> platform.adapters.containsKey(adId));
        idle();
        return (T) platform.adapters.get(adId);
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the native side received for key, in order, each without the key. */
    static List<String> events(String key) {
        idle();
        List<String> received = new ArrayList<String>();
        synchronized (AdJniHelper.events) {
            for (String line : AdJniHelper.events) {
                String[] parts = line.split(" ", 3);
                if (parts.length > 1 && parts[1].equals(key)) {
                    received.add(parts.length > 2 ? parts[0] + " " + parts[2] : parts[0]);
                }
            }
        }
        return received;
    }
}
