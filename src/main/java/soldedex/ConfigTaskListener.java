/*
 * Handles completion of three kinds of Play services task, chosen by the constructor that built
 * the listener. Kind 0 parses a function result into an ObjectRef and counts down a latch on every
 * outcome, so a thread waiting on it is released even when the call or the parsing fails. Kind 1
 * hands an intent back to a background service. Any other kind applies freshly fetched remote
 * config values, and it runs all its steps whether or not the fetch succeeded.
 */
package soldedex;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import selnevia.instagram.video.downloader.photo.App;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network2.ApiRequests;
import app.download.list.InterstitialAds;
import app.embed.HostHooks;
import app.family.FamilyAdManager;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function3;
import app.util2.ConfigFlags;
import app.util2.AnalyticsLogger.LogEventMessage;
import util2.PendingState;
import util2.RemoteConfigManager2;
import util2.SetParseTimeoutLog;
import util2.SetTranslateSourceLog;
import logging.Logger;
import messaging.BackgroundIntentService;

public final class ConfigTaskListener implements OnCompleteListener {
    /**
     * Branch selector, set only by the constructors to 0, 1 or 2; it fixes the runtime types that
     * payload and extra are cast to.
     */
    public final int kind;
    public final Object payload;
    public final Object extra;

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ObjectRef objectRef = (ObjectRef) this.payload;
                CountDownLatch countDownLatch = (CountDownLatch) this.extra;
                // On success the result is logged, cast to a Map and parsed; an exception from
                // parsing is printed and leaves objectRef.element as it was.
                if (task.isSuccessful()) {
                    Logger.tree.log(new ParseTaskLog(task));
                    try {
                        InsMediaParser insMediaParser = InsMediaParser.INSTANCE;
                        objectRef.element = insMediaParser.parseMediaMap((Map) task.getResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof FirebaseFunctionsException) {
                        FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException) exception;
                        FirebaseFunctionsException.Code code = firebaseFunctionsException.c;
                        String message = firebaseFunctionsException.getMessage();
                        Object obj = firebaseFunctionsException.d;
                        Application application = HostHooks.application;
                        android.os.Bundle bundle = new android.os.Bundle();
                        // The cause joins the three values in 【】 brackets, e.g. code INTERNAL and
                        // message "boom" with a null third value give "【INTERNAL】【boom】【null】".
                        bundle.putString("real_cause", "【" + code + "】【" + message + "】【" + obj + "】");
                        // The event goes out only when both HostHooks.application and
                        // HostHooks.eventLogger are set; the Logger.tree line below is written
                        // either way.
                        if (application != null) {
                            Function3 function3 = HostHooks.eventLogger;
                            if (function3 != null) {
                                function3.invoke(application, "tech_func_exception", bundle);
                            }
                        }
                        Logger.tree.log(new ParseFailedLog(code, message, obj));
                    } else {
                        Application application2 = HostHooks.application;
                        android.os.Bundle bundle2 = new android.os.Bundle();
                        // String.valueOf turns a missing exception or message into the text
                        // "null", so real_cause is always present.
                        bundle2.putString("real_cause", String.valueOf(exception != null ? exception.getMessage() : null));
                        if (application2 != null) {
                            Function3 function32 = HostHooks.eventLogger;
                            if (function32 != null) {
                                function32.invoke(application2, "tech_func_exception", bundle2);
                            }
                        }
                        Logger.tree.log(new ParseExceptionLog(exception));
                    }
                }
                // Reached after success, parse failure and call failure alike, so this branch
                // leaves no waiter on the latch blocked.
                countDownLatch.countDown();
                return;
            case 1:
                BackgroundIntentService service = (BackgroundIntentService) this.payload;
                Intent intent = (Intent) this.extra;
                int serviceCode = BackgroundIntentService.code;
                // Calls finish on the service with the intent as soon as the task completes,
                // whether or not it succeeded.
                service.finish(intent);
                return;
            default:
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) payload;
                App app = (App) extra;
                RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.INSTANCE;
                RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.INSTANCE;
                boolean z = true;
                // Marks the manager initialized and posts TRUE through its bool cache before any
                // value is read.
                RemoteConfigManager2.INSTANCE.setInitialized(true);
                RemoteConfigManager2.INSTANCE.getBoolCache().postOnHandler(Boolean.TRUE);
                // Values come from FirebaseRemoteConfig.getInstance(), not from payload. A timeout
                // of 0 or less, which is also what a missing long key reads as, leaves the
                // ApiRequests timeout unchanged; 15 sets it to 15.
                long g = FirebaseRemoteConfig.getInstance().getLong("parse_url_timeout");
                if (g > 0) {
                    Logger.tree.log(new SetParseTimeoutLog(g));
                    ApiRequests apiRequests = ApiRequests.INSTANCE;
                    ApiRequests.INSTANCE.setTimeoutSeconds(g);
                }
                // translate_source is stored in PendingState and passed to zzO on App.instance's
                // analytics, while the end-of-request event below uses the app from the
                // constructor.
                String h = FirebaseRemoteConfig.getInstance().getString("translate_source");
                Logger.tree.log(new SetTranslateSourceLog(h));
                App app2 = App.instance;
                PendingState.INSTANCE.setLastValue(h);
                FirebaseAnalytics.getInstance(app2).a.zzO(null, "translate_source", h, false);
                FirebaseAnalytics.getInstance(app).a.zzy("fire_base_end_request", null);
                Logger.tree.log(new LogEventMessage("fire_base_end_request", null));
                app.initAnrMonitor();
                // The flag is on only for the exact value 1; 0 or 2 turn it off.
                ConfigFlags.INSTANCE.setEnabled(remoteConfigManager2.getLong("is_use_default_user_agent") == 1);
                InterstitialAds interstitialAds = InterstitialAds.INSTANCE;
                // z ends true only when a proxy call name is set and the cookie holds no non-empty
                // session id: name "p" with cookie "a=1" gives true, with "sessionid=abc" gives
                // false, and an empty name gives false without reading cookies.
                if (!(remoteConfigManager2.getProxyCallName().length() > 0)) {
                    z = false;
                } else {
                    String cookie;
                    try {
                        // Any exception while reading the cookie is printed and treated as an
                        // empty cookie, which counts as no session.
                        cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        cookie = "";
                    }
                    // A non-empty session id in the cookie means the user is logged in
                    boolean hasSession = false;
                    if (cookie != null && cookie.length() != 0) {
                        // The group runs to the next ';' or the end. "a=1; sessionid=xyz; b=2"
                        // and a cookie ending in "sessionid=xyz" both give "xyz".
                        Matcher matcher = Pattern.compile(".*sessionid=([^;]*)(;.*)?").matcher(cookie);
                        String sessionId;
                        // matches() must span the whole cookie, and "sessionid=;" yields an empty
                        // group, so it counts as no session.
                        hasSession = matcher.matches() && (sessionId = matcher.group(1)) != null && sessionId.length() > 0;
                    }
                    if (hasSession) {
                        z = false;
                    }
                }
                // The ad flag gets the final z; family ads are then set up on every config
                // completion.
                InterstitialAds.INSTANCE.setInitialized(z);
                FamilyAdManager.INSTANCE.initAdvert();
                return;
        }
    }

    /**
     * Kind 2: payload is the remote config instance, extra the App whose ANR monitor is started.
     */
    public ConfigTaskListener(FirebaseRemoteConfig firebaseRemoteConfig, App app) {
        this.kind = 2;
        this.payload = firebaseRemoteConfig;
        this.extra = app;
    }

    /**
     * Kind 1: finish is called on this service with this intent.
     */
    public ConfigTaskListener(BackgroundIntentService service, Intent intent) {
        this.kind = 1;
        this.payload = service;
        this.extra = intent;
    }

    /**
     * Kind 0: the ObjectRef receives the parsed media map, and the latch is counted down once the
     * task completes.
     */
    public ConfigTaskListener(ObjectRef objectRef, CountDownLatch countDownLatch) {
        this.kind = 0;
        this.payload = objectRef;
        this.extra = countDownLatch;
    }
}
