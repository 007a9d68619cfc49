package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK, an ad service: it counts the requests to show its mediation
 * debugger.
 */
public class AppLovinSdk {

    public static int mediationDebuggerShows;

    private static final AppLovinSdk instance = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public void showMediationDebugger() {
        mediationDebuggerShows++;
    }
}
