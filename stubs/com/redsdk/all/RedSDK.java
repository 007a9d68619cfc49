package com.redsdk.all;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the consent (GDPR) SDK, which is not served: it keeps what was asked of it.
 */
public class RedSDK {

    public static final List<String> calls = new ArrayList<String>();

    public static void initGDPR(String adUnit) {
        calls.add("initGDPR " + adUnit);
    }

    public static void autoShowGDPRBanner() {
        calls.add("autoShowGDPRBanner");
    }

    public static void manualShowGDPRBanner() {
        calls.add("manualShowGDPRBanner");
    }
}
