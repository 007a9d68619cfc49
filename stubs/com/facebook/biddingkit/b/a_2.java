package com.facebook.biddingkit.b;

import android.content.Context;

/**
 * Stand-in for the bidding kit's entry point (an ad service; the stand-in's files are the classes
 * of com.facebook.biddingkit): it keeps the context it was started with and its debug switch.
 */
public class a_2 {

    public static volatile Context context;
    public static boolean debug;

    public static void a(Context appContext) {
        context = appContext;
    }

    public static void a(boolean debugEnabled) {
        debug = debugEnabled;
    }
}
