/*
 * Static registry that native code drives to set up ad platforms and ad units and then to route
 * preload, show, banner, bidding, native-ad and lifecycle calls to them by key. Platform setup and
 * unit registration are queued on one single-thread executor, so they run in the order they were
 * submitted. A unit task submitted after its platform's init call therefore finds that platform in
 * mapPlatformAdapter. Most per-key calls hop to the UI thread of the shared activity, so
 * setActivity must run before them. An unknown key is logged, and for preload, show and price
 * queries it is also reported back through AdJniHelper.
 */
package com.facebook.appevents.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.applovin.sdk.AppLovinSdk;
import app.ad.biddable.BiddableAd;
import app.ad.platform.AdCallbacks;
import app.ad.platform.AdPlatform;
import app.log.AdLog;
import com.redsdk.all.RedSDK;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdUtils {
    /**
     * Read at call time by nearly every method, including from inside queued tasks, so it must be
     * set before the first init or per-key call.
     */
    public static Activity activity;
    /**
     * Ad units keyed by adapterId, the same string native code later passes as adapterKey; entries
     * are added only by initAdapterTask, and no method here removes one.
     */
    private static final Map<String, AdCallbacks> mapAdapter = new ConcurrentHashMap<>();
    /**
     * At most one platform object per platform number, because each init task checks containsKey
     * before creating one.
     */
    private static final Map<Integer, AdPlatform> mapPlatformAdapter = new ConcurrentHashMap<>();
    /**
     * One worker thread, so the check-then-put steps of different init tasks never interleave with
     * each other.
     */
    private static final Executor adInitThreadPool = Executors.newFixedThreadPool(1);
    public static void setActivity(Activity act){
        activity = act;
    }
    /**
     * Returns before the platform is created. If a second call uses the same adPlatform after the
     * first task has stored its entry, it changes nothing. For example, (3, "a") then (3, "b")
     * leaves the platform initialised with "a".
     */
    public static void initPlatformAdapters(final int adPlatform, final String appId){
        AdLog.log("\u3010ad\u3011","initPlatformAdpters(android)_adPlatform:"+adPlatform+", appId = "+appId);

        adInitThreadPool.execute(() -> {
            if (!mapPlatformAdapter.containsKey(adPlatform)){
                AdPlatform adptr = AdPlatform.create(adPlatform);
                // The entry is stored only after init returns, on the worker thread, so any unit
                // task queued after this one can attach to the platform.
                adptr.init(activity,adPlatform,appId);
                mapPlatformAdapter.put(adPlatform,adptr);
                AdLog.log("\u3010ad\u3011","initPlatformAdapters(android)_adPlatform"+adPlatform+", size = "+mapPlatformAdapter.size());
            }
        });

    }
    /**
     * Same flow as the two-argument form but also passes arg3 to init; whichever overload's task
     * runs first for a given platform wins.
     */
    public static void initPlatformAdapters(final int adPlatform, final String appId, final String arg3){
        AdLog.log("\u3010ad\u3011","initPlatformAdpters(android)_adPlatform:"+adPlatform+", appId = "+appId+" extra = "+arg3);
        adInitThreadPool.execute(() -> {
            if (!mapPlatformAdapter.containsKey(adPlatform)){
                AdPlatform adptr = AdPlatform.create(adPlatform);
                adptr.init(activity,adPlatform,appId,arg3);
                mapPlatformAdapter.put(adPlatform,adptr);
                Log.i("\u3010ad\u3011","initPlatformAdapters(android)_adPlatform"+adPlatform+", size = "+mapPlatformAdapter.size());
            }
        });
    }

    /**
     * adsType selects both the adapter class and, through getAdPlatformForAdType, the platform the
     * unit is attached to.
     */
    public static void init(String adId, String adapterId, int adsType){
        initAdapterTask(adId, adapterId, adsType, System.currentTimeMillis(), 30000L);
    }


    private static void initAdapterTask(String adId, String adapterId, int adsType, long createTime, long timeOut){
        adInitThreadPool.execute(()->{
            int adPlatform = AdPlatform.getAdPlatformForAdType(adsType);
            // A repeated adapterId keeps the first unit and its adId; the later request is dropped
            // without a log.
            if (!mapAdapter.containsKey(adapterId)) {
                AdCallbacks adapter = AdCallbacks.create(adsType);
                // Banner adapters build views in init, which only the UI thread may do.
                activity.runOnUiThread(() -> adapter.init(activity, adapterId, adId, adsType));
                // The entry is stored without waiting for the posted init to run, so from here on
                // the unit is visible to lookups.
                mapAdapter.put(adapterId, adapter);
                // get returns null unless an earlier task stored this platform, so
                // initPlatformAdapters for the matching platform must be queued before init.
                mapPlatformAdapter.get(adPlatform).addAdAdapter(adId, adapter);

                Log.d("AdUtils", "Ad adapter initialized successfully: " + "adapterKey = " + adapterId + ", adId = " + adId + ", adType = " + adsType);
            }
        });
    }

    /**
     * Returns null for a platform whose init task has not finished yet, as well as for one never
     * requested.
     */
    public static AdPlatform getAdPlatformAdapter(int adPlatform){
        if (mapPlatformAdapter.containsKey(adPlatform)){
            return mapPlatformAdapter.get(adPlatform);
        }
        return null;
    }

    /**
     * The lookup happens when the runnable runs on the UI thread, so a unit whose registration
     * task is still queued counts as unknown and native code gets a load error.
     */
    public static void preload(final String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("preload", "error: not this ad id: " + adapterKey);
                    AdJniHelper.onAdLoadErrorSafe(adapterKey, false, "Platform not init");
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);

                adapter.preload();
            }
        });
    }

    /**
     * Follows the same lookup and error path as the one-argument preload.
     */
    public static void preload(final String adapterKey, String token) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("preload", "error: not this ad id: " + adapterKey);
                    AdJniHelper.onAdLoadErrorSafe(adapterKey, false, "Platform not init");
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                adapter.preload();
            }
        });
    }

    /**
     * For an unknown key native code receives a close callback with an empty second argument
     * instead of a show.
     */
    public static void show(final String adapterKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("show", "error: not this ad id: " +adapterKey);
                    AdJniHelper.onAdClosedSafe(adapterKey, "");
                    return;
                }
                log("show", "showing adapterKey: " +adapterKey);
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);

                adapter.show();
            }
        });
    }

    /**
     * Unlike show, an unknown key here is only logged and nothing is sent back to native code;
     * showBanner and hideBanner below behave the same way.
     */
    public static void showWithAlpha(final String adapterKey, final float screenAlphaDuration){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("showWithAlpha", "error: not this ad id: " + adapterKey);
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                adapter.showWithAlpha(screenAlphaDuration);
            }
        });
    }

    public static void showBanner(final String adapterKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("showBanner", "error: not this ad id: " + adapterKey);
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                adapter.showBanner();
            }
        });
    }

    public static void hideBanner(final String adapterKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("hideBanner", "error: not this ad id: " + adapterKey);
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                adapter.hideBanner();
            }
        });
    }

    /**
     * An unknown key sends a price error to native code. A known adapter that is not BiddableAd is
     * only logged, and no price callback follows.
     */
    public static void bidQueryPrice(final String adapterKey) {
        // The price error is sent from the UI thread after the lookup fails, not synchronously to
        // the caller.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("bidQueryPrice", "error: not this ad id: " +adapterKey);
                    AdJniHelper.nativeCallbackOnPriceError(adapterKey, "adapter not ready");
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                if (adapter instanceof BiddableAd) {
                    ((BiddableAd)adapter).queryPrice();
                } else {
                    log("bidQueryPrice", "error: not bidding ad: " +adapterKey);
                }
            }
        });
    }

    /**
     * An unknown key or a unit that is not BiddableAd is only logged; no callback reaches native
     * code, and the same holds for bidNotifyLoss.
     */
    public static void bidNotifyWin(final String adapterKey, final float auctionBidToWin) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("bidNotifyWin", "error: not this ad id: " +adapterKey);
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                if (adapter instanceof BiddableAd) {
                    ((BiddableAd)adapter).notifyWin();
                } else {
                    log("bidNotifyWin", "error: not bidding ad");
                }
            }
        });
    }

    public static void bidNotifyLoss(final String adapterKey, final float auctionPrice) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("bidNotifyLoss", "error: not this ad id: " +adapterKey);
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                if (adapter instanceof BiddableAd) {
                    ((BiddableAd)adapter).notifyLoss();
                } else {
                    log("bidNotifyLoss", "error: not bidding ad");
                }
            }
        });
    }

    /**
     * Only BiddableAd units get destroyAd; any other unit is logged. In either case the entry
     * stays in mapAdapter, so later calls with this key still find it.
     */
    public static void destructCallback(final String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("destructCallback", "error: not this ad id: " +adapterKey);
                    return;
                }
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                if (adapter instanceof BiddableAd) {
                    ((BiddableAd)adapter).destroyAd();
                } else {
                    log("destructCallback", "error: not bidding ad");
                }
            }
        });
    }


    /**
     * Waits on a thread of its own, so the init thread can register the ad unit meanwhile.
     */
    public static void notifyAddRequestTiming(String adId,int requestTiming){
        // Runs off the UI thread so the sleeps in the loop block neither the caller nor the init
        // worker.
        new Thread(()->{
            // Wait up to 30 seconds for the adapter to be registered
            long waitStart = System.currentTimeMillis();
            // Polls every 2 s until about 30 000 ms have passed, which is roughly 16 checks. The
            // ad unit is found by its adId; mapAdapter is keyed by adapterId.
            while (adapterForAdId(adId) == null){
                // Elapsed time is checked before each sleep, so the last check can come up to
                // about 2 s after the 30 000 ms mark.
                if (System.currentTimeMillis() - waitStart > 30000L){
                    Log.e("AdUtils", "run: init ad adapter timeout");
                    break;
                }
                try {
                    Log.w("AdUtils", "run: notifyAddRequestTiming waiting " + adId);
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException ignored) {
                    // An interrupt ends the wait early and falls through to the same failure path
                    // as a timeout.
                    break;
                }
            }
            // After a timeout or an interrupt the unit may still be absent, so native code is told
            // that query info failed.
            if (adapterForAdId(adId) == null) {
                log("notifyAddRequestTiming", "error: not this ad id: "+adId);
                AdJniHelper.nativeOnGotQueryInfoFailedSafe(adId);
                return;
            }
            final AdCallbacks adapter = adapterForAdId(adId);
            if (adapter == null){
                log("notifyAddRequestTiming", "error: not this ad id: "+adId);
                AdJniHelper.nativeOnGotQueryInfoFailedSafe(adId);
                return;
            }
            // The platform comes from the unit's ad type, the same mapping initAdapterTask used
            // when it attached the unit. If that platform is absent, the timing is dropped without
            // a log.
            int adPlatform = AdPlatform.getAdPlatformForAdType(adapter.getAdType());
            AdPlatform platformAdapter = mapPlatformAdapter.get(adPlatform);
            if (platformAdapter != null){
                platformAdapter.generateRequestTiming(adId,requestTiming);
            }
        }).start();

    }

    /**
     * Linear scan over every unit. If two units share an adId, the first one found in
     * ConcurrentHashMap iteration order is returned, and that order is not specified.
     */
    private static AdCallbacks adapterForAdId(String adId) {
        for (AdCallbacks adapter : mapAdapter.values()) {
            if (adId.equals(adapter.adId)) {
                return adapter;
            }
        }
        return null;
    }

    /**
     * This and the three native-ad methods below only log an unknown key; each forwards a single
     * event to the unit on the UI thread.
     */
    public static void nativeAdShow(final String adapterKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("nativeAdShow", "error: not this ad id: " +adapterKey);
                    return;
                }
                log("onNativeAdShow", "adapterKey = " + adapterKey);
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                adapter.nativeAdShow();
            }
        });
    }


    public static void nativeAdClicked(final String adapterKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("onNativeAdClicked", "error: not this ad id: " +adapterKey);
                    return;
                }
                log("onNativeAdClicked", "adapterKey = " + adapterKey);
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                adapter.nativeAdClicked();
            }
        });
    }

    public static void nativeAdClosed(final String adapterKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("onNativeAdClosed", "error: not this ad id: " +adapterKey);
                    return;
                }
                log("onNativeAdClosed", "adapterKey = " + adapterKey);
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                adapter.nativeAdClosed();
            }
        });
    }

    public static void nativeAdChoiceClicked(final String adapterKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("onNativeAdChoiceClicked", "error: not this ad id: " +adapterKey);
                    return;
                }
                log("onNativeAdChoiceClicked", "adapterKey = " + adapterKey);
                AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
                adapter.nativeAdChoiceClicked();
            }
        });
    }

    /**
     * A false value does nothing. Each call with true adds another 200 by 100 pixel button over
     * the activity content that opens the AppLovin mediation debugger.
     */
    public static void setDebugMode(final boolean isDebug) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDebug) {
                    Button btn = new Button(activity);
                    btn.setText("Show Applovin Debugger");
                    activity.addContentView(btn, new ViewGroup.LayoutParams(200, 100));

                    btn.setOnClickListener(view -> AppLovinSdk.getInstance(activity).showMediationDebugger());
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and notifies platforms before units. ConcurrentHashMap iteration
     * is weakly consistent, so an entry stored by the worker thread during the loop may or may not
     * be visited. onPause, onDestroy, onStart and onStop follow the same order.
     */
    public static void onResume() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            AdPlatform adapter = mapPlatformAdapter.get(adPlatform);
            adapter.onResume();
        }
        for (String adapterKey : mapAdapter.keySet()) {
            AdCallbacks adapter = mapAdapter.get(adapterKey);
            adapter.onResume();
        }
    }

    public static void onPause() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            AdPlatform adapter = mapPlatformAdapter.get(adPlatform);
            adapter.onPause();
        }
        for (String adapterKey : mapAdapter.keySet()) {
            AdCallbacks adapter = mapAdapter.get(adapterKey);
            adapter.onPause();
        }
    }

    public static void onDestroy() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            AdPlatform adapter = mapPlatformAdapter.get(adPlatform);
            adapter.onDestroy();
        }
        for (String adapterKey : mapAdapter.keySet()) {
            AdCallbacks adapter = mapAdapter.get(adapterKey);
            adapter.onDestroy();
        }
    }

    public static void onStart() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            AdPlatform adapter = mapPlatformAdapter.get(adPlatform);
            adapter.onStart();
        }
        for (String adapterKey : mapAdapter.keySet()) {
            AdCallbacks adapter = mapAdapter.get(adapterKey);
            adapter.onStart();
        }
    }

    public static void onStop() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            AdPlatform adapter = mapPlatformAdapter.get(adPlatform);
            adapter.onStop();
        }
        for (String adapterKey : mapAdapter.keySet()) {
            AdCallbacks adapter = mapAdapter.get(adapterKey);
            adapter.onStop();
        }
    }

    /**
     * Stops at the first adapter that returns true, and platforms are asked before units. For
     * example, with one platform returning true no unit is asked. Returns false when nothing
     * consumes the event, including when both maps are empty.
     */
    public static boolean onBackPressed() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            AdPlatform adapter = mapPlatformAdapter.get(adPlatform);
            if (adapter.onBackPressed()) {
                return true;
            }
        }
        for (String adapterKey : mapAdapter.keySet()) {
            AdCallbacks adapter = mapAdapter.get(adapterKey);
            if (adapter.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the activity to be set; returns the absolute path of the app cache directory.
     */
    public static String getFacebookAdCacheDir() {
        return activity.getCacheDir().getAbsolutePath();
    }


    /**
     * Every message goes under the fixed tag zglog with an AdUtils prefix, apart from the Log and
     * AdLog calls above that use other tags.
     */
    private static void log(String function, String message) {
        AdLog.log("zglog", "AdUtils " + function + " " + message);
    }

    /**
     * Unlike the other per-key methods this runs on the caller's thread. An unknown key yields an
     * empty string, which looks the same as a unit that returns an empty JSON string.
     */
    public static String getNativeAdContent(String adapterKey) {
        if (!mapAdapter.containsKey(adapterKey)) {
            log("getNativeAdContent", "error: not this ad id: " +adapterKey);
            return "";
        }
        AdCallbacks adapter = AdUtils.mapAdapter.get(adapterKey);
        return adapter.getNativeAdContentJson();
    }

    /**
     * Posts through a main-looper Handler instead of the activity, so this and the two GDPR
     * methods below do not read the activity field.
     */
    public static void nativeInitGDPRCMP(final String adUnit) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                RedSDK.initGDPR(adUnit);
            }
        });
    }

    public static void nativeAutoShowGDPR() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                RedSDK.autoShowGDPRBanner();
            }
        });
    }

    public static void nativeManualShowGDPR() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                RedSDK.manualShowGDPRBanner();
            }
        });
    }

    /**
     * Only platform objects receive the mute flag, not the individual units, and a platform whose
     * init task finishes after this runnable is not told.
     */
    public static void setMuteAd(final boolean isMute) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Integer adPlatform : mapPlatformAdapter.keySet()) {
                    AdPlatform adapter = mapPlatformAdapter.get(adPlatform);
                    if (adapter != null) {
                        adapter.setMuteAd(isMute);
                    }
                }
            }
        });
    }

}
