/*
 * An interstitial that never loads: preload reports continue and show reports closed at once.
 */
package app.ads.stub;

import app.ad.platform.AdCallbacks;

public class StubInterstitialAdapter extends AdCallbacks {

    @Override
    public void show() {
        onAdClosed2();
    }

    @Override
    public void preload() {
        onAdContinue();
    }
}
