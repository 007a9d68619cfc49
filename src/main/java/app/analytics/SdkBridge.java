/*
 * Connects the host activity's lifecycle to several analytics, ad and reporting helpers through
 * static fields only. init must run first: it hands the activity to AdLog, BackgroundMonitor,
 * UmengHelper and ReportManager, sets AppConfig prompt strings for the device language, resolves
 * the Umeng key and channel, starts a ReportTask thread and registers a connectivity receiver.
 * onStart, onPause, onResume, onStop and onDestroy then forward to AdUtils and the trackers.
 * onStop and onResume compare top-activity names to keep BackgroundMonitor.inBackground and call
 * the listener installed in init, and onDestroy unregisters the receiver.
 */
package app.analytics;

import lib.platform.core.NetworkChangeReceiver;
import lib.platform.core.platform;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;

import app.analytics.common.AdLog;
import app.analytics.common.AppConfig;
import app.analytics.service.SdkInitializer;
import app.sdk.facebook.FacebookTracker;
import app.sdk.lifecycle.BackgroundListener;
import app.sdk.lifecycle.BackgroundMonitor;
import app.sdk.report.ReportManager;
import app.sdk.report.ReportTask;
import app.sdk.umeng.ChannelTracker;
import app.sdk.umeng.UmengHelper;

import com.facebook.appevents.a.AdUtils;
import com.facebook.appevents.b.AdSourceUtils;
import com.facebook.appevents.g_2;
import com.facebook.k;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.R;

/**
 * Every member is static, so there is one shared state per process; onStop and onResume
 * dereference BackgroundMonitor.activity and its listener, which only init assigns.
 */
public class SdkBridge {

    public static List<String> trackedNamesA = new ArrayList<>();
    public static List<String> trackedNamesB = new ArrayList<>();
    public static List<String> trackedNamesC = new ArrayList<>();

    public static Activity activity;

    /**
     * Set by init and cleared by onDestroy; the null check in onDestroy makes a repeated onDestroy
     * skip unregistering.
     */
    public static NetworkChangeReceiver networkReceiver;

    static {
        (new String[1])[0] = "2";
    }

    /**
     * Its method a() logs, calls k.c(true), k.b(true) and k.c() in that order, then the empty
     * onSdkReady hook, then AdSourceUtils.callFacebookApi_java.
     */
    public static k.b_2 initCallback =
            new k.b_2() {

                @Override
                public void a() {
                    AdLog.log("FacebookSdk", "onInitialized");
                    k.c(true);
                    k.b(true);
                    k.c();
                    SdkBridge.onSdkReady();
                    AdSourceUtils.callFacebookApi_java();
                }
            };

    /**
     * Each call starts a new ReportTask thread and registers a new receiver, overwriting
     * networkReceiver; call it with the host activity before any lifecycle method here.
     */
    public static void init(Activity act) {
        AdUtils.setActivity(act);

        AdSourceUtils.init(act);

        Handler activityHandler = new Handler();
        activity = act;
        AdLog.activity = act;

        // 本地化
        AdLog.log("RedSdkInit", "init");
        // The two-letter language code, e.g. "zh" on a Chinese locale; "en" and any unlisted code
        // leave AppConfig's strings as they already are.
        String lan = Locale.getDefault().getLanguage();
        AdLog.log("dev", "语言:" + lan);
        if (lan.equals("en")) {

        } else if (lan.equals("zh")) {
            // Only this branch sets noticeTitle; the other languages change the update strings and
            // confirmText alone.
            AdLog.log("dev", "中文");
            AppConfig.noticeTitle = "提示";
            AppConfig.updateTitle = "提示";
            AppConfig.updateMessage = "新版本可用，请升级！";
            AppConfig.confirmText = "确定";
            AppConfig.updateHint = "新版本更精彩，请更新!";
        } else if (lan.equals("fr")) {
            AppConfig.updateTitle = "Prompt";
            AppConfig.updateMessage = "Nouvelle version disponible, S'il vous plaît Upgrade!";
            AppConfig.confirmText = "D'ACCORD";
            AppConfig.updateHint = "La nouvelle version est plus excitant, s'il vous plaît mettre à jour!";
        } else if (lan.equals("it")) {
            AppConfig.updateTitle = "Richiesta";
            AppConfig.updateMessage = "Nuova versione disponibile, aggiornare!";
            AppConfig.confirmText = "OK";
            AppConfig.updateHint = "La nuova versione è più emozionante, si prega di aggiornare!";
        } else if (lan.equals("de")) {
            AppConfig.updateTitle = "prompt";
            AppConfig.updateMessage = "Neue Version verfügbar ist, führen Sie ein Upgrade!";
            AppConfig.confirmText = "OK";
            AppConfig.updateHint = "Die neue Version ist noch spannender, bitte aktualisieren!";
        } else if (lan.equals("es")) {
            AppConfig.updateTitle = "Preguntar";
            AppConfig.updateMessage = "Nueva versión disponible, por favor, actualice!";
            AppConfig.confirmText = "OK";
            AppConfig.updateHint = "La nueva versión es más emocionante, por favor, actualice!";
        } else if (lan.equals("ru")) {
            AppConfig.updateTitle = "подсказка";
            AppConfig.updateMessage = "Новая версия доступна, пожалуйста, обновите!";
            AppConfig.confirmText = "ХОРОШО";
            AppConfig.updateHint = "Новая версия является более захватывающим, пожалуйста, обновите!";
        } else if (lan.equals("ko")) {
            AppConfig.updateTitle = "신속한";
            AppConfig.updateMessage = "새 버전을 사용할 수, 업그레이드하세요!";
            AppConfig.confirmText = "그래";
            AppConfig.updateHint = "새 버전이 더 흥분, 업데이트하십시오!";
        } else if (lan.equals("ja")) {
            AppConfig.updateTitle = "プロンプト";
            AppConfig.updateMessage = "新バージョン利用できる、アップグレードしてください！";
            AppConfig.confirmText = "OK";
            AppConfig.updateHint = "新しいバージョンは、よりエキサイティングで、更新してください！";
        } else if (lan.equals("pt")) {
            AppConfig.updateTitle = "Prompt";
            AppConfig.updateMessage = "Nova versão disponível, por favor, atualize!";
            AppConfig.confirmText = "ESTÁ BEM";
            AppConfig.updateHint = "A nova versão é mais emocionante, por favor atualize!";
        } else if (lan.equals("th")) {
            AppConfig.updateTitle = "พร้อมรับคำ";
            AppConfig.updateMessage = "รุ่นใหม่ที่สามารถใช้ได้กรุณาอัพเกรด!";
            AppConfig.confirmText = "ตกลง";
            AppConfig.updateHint = "รุ่นใหม่เป็นที่น่าตื่นเต้นมากขึ้นโปรดอัปเดต!";
        } else if (lan.equals("hi")) {
            AppConfig.updateTitle = "शीघ्र";
            AppConfig.updateMessage = "नया संस्करण उपलब्ध है, अपग्रेड करें!";
            AppConfig.confirmText = "ठीक";
            AppConfig.updateHint = "नए संस्करण को और अधिक रोमांचक है, अपडेट कर लें!";
        } else if (lan.equals("ms")) {
            AppConfig.updateTitle = "prompt";
            AppConfig.updateMessage = "Versi baru boleh didapati, sila upgrade!";
            AppConfig.confirmText = "OKAY";
            AppConfig.updateHint = "Versi baru yang lebih menarik, sila kemas kini!";
        } else if (lan.equals("id")) {
            AppConfig.updateTitle = "cepat";
            AppConfig.updateMessage = "Versi baru yang tersedia, silahkan upgrade!";
            AppConfig.confirmText = "OKE";
            AppConfig.updateHint = "Versi baru yang lebih menarik, perbarui!";
        } else if (lan.equals("vi")) {
            AppConfig.updateTitle = "nhanh chóng";
            AppConfig.updateMessage = "Phiên bản mới có sẵn, hãy nâng cấp!";
            AppConfig.confirmText = "ĐƯỢC";
            AppConfig.updateHint = "Các phiên bản mới là thú vị hơn, vui lòng cập nhật!";
        } else if (lan.equals("tl")) {
            AppConfig.updateTitle = "Paalala";
            AppConfig.updateMessage = "May bagong bersyon, mangyaring mag-upgrade!";
            AppConfig.confirmText = "OK";
            AppConfig.updateHint = "Ang bagong bersyon ay mas kapana-panabik, mangyaring i-update!";
        }

        platform.init(activity);
        SdkInitializer.init(activity);
        BackgroundMonitor.activity = activity;
        UmengHelper.context = activity;
        // Two-step lookup: first read which preference names hold the key and secret (CurAppKey,
        // CurAppSecret), falling back to fixed names when the stored value is empty, then read the
        // key and secret under those names.
        UmengHelper.appKeyName = AdLog.getPrefString(
                UmengHelper.context,
                "Cocos2dxPrefsFiles",
                "CurAppKey");
        if (UmengHelper.appKeyName.equals("")) {
            UmengHelper.appKeyName =
                    "um_appKey(new)";
        }
        UmengHelper.appSecretName = AdLog.getPrefString(
                UmengHelper.context,
                "Cocos2dxPrefsFiles",
                "CurAppSecret");
        if (UmengHelper.appSecretName.equals("")) {
            UmengHelper.appSecretName =
                    "um_appSecret(new)";
        }
		UmengHelper.appKey = AdLog.getPrefString(
				UmengHelper.context,
				"Cocos2dxPrefsFiles",
				UmengHelper.appKeyName);
		UmengHelper.appSecret = AdLog.getPrefString(
				UmengHelper.context,
				"Cocos2dxPrefsFiles",
				UmengHelper.appSecretName);
		// With no stored key, the um_type resource picks how UmengHelper chooses one: "country",
		// "weight" or "channel"; any other value does nothing, and any exception, such as a
		// missing resource, is swallowed, leaving appKey empty.
		if (UmengHelper.appKey.equals("")) {
			try {
				String data = UmengHelper.context.getResources().getString(R.string.um_type);
				if (data.equals("country")) {
					UmengHelper.selectByCountry();
				} else if (data.equals("weight")) {
					UmengHelper.selectByWeight();
				} else if (data.equals("channel")) {
					UmengHelper.selectByChannel();
				}
			} catch (Exception e) {
			}
		}
		// Channel order: the stored channel, else ChannelTracker.pidOfTrack, else "Other".
		// pidOfTrack is called inline, so init waits for its result before UmengHelper.init.
		String channel =
				UmengHelper.getChannel();
		if (channel.equals("")) {
			AdLog.log("um_onResume",
					"本地没有友盟渠道，开启线程等待渠道");
			String ss =
					ChannelTracker.pidOfTrack(UmengHelper.context);
			if (ss.equals("")) {
				AdLog.log("um_onResume", "um渠道获取失败");
				AdLog.log("um_onResume", "使用默认渠道 关闭线程");
				UmengHelper.init(UmengHelper.appKey,
						"Other");
			} else {
				AdLog.log("um_onResume", "um渠道获取完成 关闭线程");
				UmengHelper.init(UmengHelper.appKey,
						ss);
			}
		} else {
			AdLog.log("um_onResume", "本地有渠道，直接初始化");
			UmengHelper.init(UmengHelper.appKey,
					channel);
		}
		AdLog.log("umeng:", "init:" + UmengHelper.appKey);
        FacebookTracker.init(activity);

        // Both fields are written before Thread.start, so the Java memory model makes them visible
        // to the new thread.
        ReportManager.running = true;
        ReportManager.activity = activity;
        (new Thread(new ReportTask())).start();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkChangeReceiver();
        // Registered on ReportManager.activity, which is the activity given to init; onDestroy
        // must unregister through the same reference.
        ReportManager.activity.registerReceiver(networkReceiver, filter);

        //注册切换后后台监听
        BackgroundMonitor.listener = new BackgroundListener() {
            @Override
            public void onEnterForeground() {
                if(AppLauncher.enterBackgroundTime!=-1){
                    AdLog.currentTimeSeconds();
                    long backgroundTime = AppLauncher.enterBackgroundTime;
                }
            }
            @Override
            public void onEnterBackground() {
                AdLog.log("redsdk","进入后台");
                AppLauncher.saveEnterBackgroundTime();
            }

        };

        // Runs last, after every tracker above has been set up.
        AppLauncher.checkFirstLaunch();
    }

    /**
     * AdUtils.onStop runs even when the top activity is an ad screen; only the background
     * bookkeeping is skipped in that case.
     */
    public static void onStop() {
        AdUtils.onStop();
        //后台切换信息
        String className =
                BackgroundMonitor.getTopActivityName(BackgroundMonitor.activity
                        .getApplicationContext());

        // 广告界面不视为进入后台
        if (className
                .equals("com.facebook.ads.AudienceNetworkActivity")
                || className
                .equals("com.facebook.ads.InterstitialAdActivity")
                || className
                .equals("com.google.android.gms.ads.AdActivity")
                || className
                .equals("com.chartboost.sdk.CBImpressionActivity")
                || className
                .equals("com.unity3d.ads.adunit.AdUnitActivity")) {
            AdLog.log("return", "onStop");
            return;
        }
        AdLog.log("background", "onStop_curClassName:" + className);
        // onResume clears this flag, so the foreground callback fires once per background entry.
        BackgroundMonitor.inBackground = true;
        if (BackgroundMonitor.inBackground) {
            BackgroundMonitor.listener.onEnterBackground();
        }
        AdLog.log("return", "onStop");
    }

    /**
     * The Facebook call runs only when FacebookTracker.enabled is set; ReportManager.pause runs on
     * every pause.
     */
    public static void onPause() {
        AdLog.log("return", "onPause");
        AdUtils.onPause();
        if (FacebookTracker.enabled) {
            AdLog.log("facebook", "onPause");
            g_2.b(FacebookTracker.context);
        }
        ReportManager.pause();
    }

    /**
     * className is this activity's class and className2 the top activity's. Example: returning
     * from an AdActivity, onStop had returned early, inBackground stayed false, and no foreground
     * event fires.
     */
    public static void onResume() {
        AdLog.log("return", "onResume");
        AdUtils.onResume();
        String className =
                BackgroundMonitor.activity.getComponentName().getClassName();
        String className2 =
                BackgroundMonitor.getTopActivityName(BackgroundMonitor.activity
                        .getApplicationContext());
        AdLog.log("background", "onResume_curClassName:" + className2);
        if (className.equals(className2)) {

            if (BackgroundMonitor.inBackground) {
                BackgroundMonitor.inBackground = false;
                BackgroundMonitor.listener.onEnterForeground();
            }
        }
        // These run on every resume, whether or not a foreground transition was detected.
        FacebookTracker.onResume();
        ReportManager.resume(
                UmengHelper.getChannel());
        AppLauncher.sendGoogleAdId();
    }

    public static void onStart() {
        AdLog.log("return", "onStart");
        AdUtils.onStart();
    }

    /**
     * Empty hook reached from initCallback after its k calls.
     */
    public static void onSdkReady() {
    }

    public static void onDestroy() {
        AdLog.log("return", "onDestroy");
        AdUtils.onDestroy();
        // The receiver registered in init is released here; the next init registers a new one.
        if (networkReceiver != null) {
            ReportManager.activity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // The logger and reporter are released only when the tracker is enabled, matching the
        // guard in onPause.
        if (FacebookTracker.enabled) {
            AdLog.log("facebook", "onDestroy");
            FacebookTracker.logger.release();
            FacebookTracker.reporter.release();
        }
    }

    /**
     * ReportManager is notified after the AdLog and Facebook flags are set, so it sees the new
     * state.
     */
    public static void setLoggingEnabled(boolean enable) {
        AdLog.debug=enable;
        AdLog.debug = enable;
        FacebookTracker.setDebug(enable);
        ReportManager.onDebugChanged();
    }

    public static void onLaunch() {
    }

    /**
     * Only writes to AdLog under the "event" tag; no tracker receives the event.
     */
    public static void logEvent(String eventName) {
        AdLog.log("event", eventName);
    }

}
