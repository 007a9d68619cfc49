/*
 * Unlike AdMob's request, this one exposes its test devices as a public list that is the builder's
 * own, so adding a device to the builder later also changes requests it has already built.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * AdMob stand-in (see MobileAds): a request, with the test devices it names.
 */
public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    public final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
