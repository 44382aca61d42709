/*
 * Holds two captured objects and a kind tag, and acts as whichever callback it is registered as.
 * These uses cover billing purchase, consume and SKU-detail responses, ad paid-event reporting,
 * database statement execution, deferred event-store tasks, and forwarding ExoPlayer-related
 * values to the object passed to invoke. Each constructor fixes kind from its argument types. The
 * methods that serve several uses switch on kind to decide how to cast first and second. Other
 * methods ignore kind and assume the one constructor that feeds them, so an instance works only
 * with the interface its constructor targets. All three fields are final, so nothing changes after
 * construction.
 */
package app.ads.events;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.an_2;
import com.synerix.android.admob.ad.AppOpenAdDecoration;
import com.synerix.android.purchase.billing.BillingRepository;
import com.google.android.exoplayer2.k0_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.y_2;
import com.google.android.exoplayer2.z_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.analytics.AdValueTracker;
import analytics.EventAgent;
import ads.analytics.LogLevels;
import ads.BaseAd;
import ads.reward.AdmobBannerAd;
import ads.reward.InterstitialAdController;
import app.dispatch2.EventLogs;
import app.dispatch2.MultiTypeHandler;
import app.purchase.PurchaseServiceLocator;
import app.purchase2.SkuDetailsQuery;
import app.text.StringBuilders;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// One callback object for many call sites: kind selects the handler, first and second are its captured values.
public final class TaskRunner implements q.a_2, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.l.p_2.b_2,
        OnPaidEventListener, com.android.billingclient.api.m_2, ma.a_2.a_3, ic.l_2.a_2, ic.l_2.b_2 {
    /**
     * Set by every constructor to a value from 2 to 29. Only the switching methods read it, and
     * apply also tests for 0.
     */
    public final int kind;
    /**
     * Its type depends on kind. For kinds 10 and 11 it holds the ad unit id, even though that
     * constructor takes the id as its second argument.
     */
    public final Object first;
    /**
     * Cast by each method to the type its kind implies. A mismatch surfaces as ClassCastException
     * only when the callback fires, not at construction.
     */
    public final Object second;

    /**
     * Purchase-query response for kind 13. It reads first as the BillingRepository and second as
     * the callback. It collects the in-app purchases, checks subscription support, may start a
     * subs query, and then hands the collected list to the callback.
     */
    @Override
    public void a(com.android.billingclient.api.j_2 result, List list) {
        BillingRepository billingRepository = (BillingRepository) this.first;
        pn.l_2 callback = (pn.l_2) this.second;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "$noName_0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "purchasesList");
        // A fresh list, so later additions never touch the list the billing client passed in.
        ArrayList purchases = new ArrayList<>();
        String message = kotlin.jvm.internal.Intrinsics.stringPlus("queryPurchasesAsync INAPP results: ", list);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "msg");
        PurchaseServiceLocator purchaseServiceLocator = PurchaseServiceLocator.instance;
        if (PurchaseServiceLocator.debugEnabled) {
            Log.d("PurchaseAgent::", message);
        }
        purchases.addAll(list);
        // Works out a support result from client state. When client.a() is false, the result is
        // s_2.l and is reported through client.f. Otherwise it is s_2.k or s_2.n, depending on
        // client.i, and is passed to client.h.
        com.android.billingclient.api.g_2 client = (com.android.billingclient.api.g_2) billingRepository.getBillingClient();
        com.android.billingclient.api.j_2 subscriptionResult;
        if (!client.a()) {
            subscriptionResult = com.android.billingclient.api.s_2.l;
            // Which report call client.f receives depends on whether that result's code is
            // non-zero.
            if (subscriptionResult.a != 0) {
                client.f.v(o1.h_2.v(2, 5, subscriptionResult));
            } else {
                client.f.w(o1.h_2.w(5));
            }
        } else {
            com.android.billingclient.api.j_2 okResult = com.android.billingclient.api.s_2.a;
            if (client.i) {
                subscriptionResult = com.android.billingclient.api.s_2.k;
            } else {
                subscriptionResult = com.android.billingclient.api.s_2.n;
            }
            client.h(subscriptionResult, 9, 2);
        }
        // Code -1 restarts the billing connection, and any other non-zero code is logged as a
        // warning. Only 0 marks subscriptions as supported; in the other two cases no subs query
        // is made.
        int responseCode = subscriptionResult.a;
        boolean subscriptionsSupported = false;
        if (responseCode == -1) {
            billingRepository.startConnection();
        } else if (responseCode != 0) {
            String error = kotlin.jvm.internal.Intrinsics.stringPlus("isSubscriptionSupported() error: ", subscriptionResult.b);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "msg");
            if (PurchaseServiceLocator.debugEnabled) {
                Log.w("PurchaseAgent::", error);
            }
        } else {
            subscriptionsSupported = true;
        }
        if (subscriptionsSupported) {
            // The subs query gets the same purchases list object through MultiTypeHandler.
            billingRepository.getBillingClient().b("subs", new MultiTypeHandler(purchases));
        }
        // Reached on every path, right after the optional subs query is started. The callback
        // receives the purchases list object whether or not subscriptions were queried.
        callback.invoke(purchases);
    }

    /**
     * Two database uses. Kind 0 runs first as SQL with second as bind arguments through J and
     * returns null. Any other kind compiles a statement from first, binds its arguments, and
     * returns whatever the function in second returns for the compiled statement.
     */
    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 0:
                {
                    String sql = (String) this.first;
                    Object[] bindArgs = (Object[]) this.second;
                    ((s4.a_2) o).J(sql, bindArgs);
                    return null;
                }
            default:
                {
                    o4.g_2.b_2 statement = (o4.g_2.b_2) this.first;
                    q.a_2 function = (q.a_2) this.second;
                    // The SQL text comes from statement.c and the arguments from the list
                    // statement.d.
                    s4.c_2 compiledStatement = ((s4.a_2) o).S(statement.c);
                    int index = 0;
                    // Binds each argument at its 1-based position according to its runtime type.
                    // For example, d = [null, 5L, "x"] gives h0(1), W(2, 5) and R(3, "x"). An
                    // element of any other type, such as an Integer, matches no branch and gets no
                    // binding call.
                    while (index < statement.d.size()) {
                        int position = index + 1;
                        Object arg = statement.d.get(index);
                        if (arg == null) {
                            compiledStatement.h0(position);
                        } else if (arg instanceof Long) {
                            compiledStatement.W(position, (Long) arg);
                        } else if (arg instanceof Double) {
                            compiledStatement.d(position, (Double) arg);
                        } else if (arg instanceof String) {
                            compiledStatement.R(position, (String) arg);
                        } else if (arg instanceof byte[]) {
                            compiledStatement.a0(position, (byte[]) arg);
                        }
                        // position is already index + 1, so this advances the loop by exactly one.
                        index = position;
                    }
                    // Every argument is bound before the function sees the statement.
                    return function.apply(compiledStatement);
                }
        }
    }

    /**
     * Consume response for kind 14. It reports success or failure to the callback in first, then
     * logs a message when debug logging is on. The purchase in second must be non-null, while the
     * callback may be null.
     */
    public void onConsumeResponse(com.android.billingclient.api.j_2 result, String purchaseToken) {
        pn.l_2 callback = (pn.l_2) this.first;
        Purchase purchase = (Purchase) this.second;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchase, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        // Response code 0 is success. Every other code takes the failure branch, which logs the
        // result's debug message.
        if (result.a == 0) {
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
            // For a first entry "coins" in purchase.b() and orderId "42", the message is
            // handleConsumablePurchasesAsync OK[coins](42). If purchase.b() is empty, getOrNull
            // yields null and "null" is printed in the brackets.
            StringBuilder builder = StringBuilders.create("handleConsumablePurchasesAsync OK[")
                    .append((Object) kotlin.collections.CollectionsKt.getOrNull(purchase.b(), 0))
                    .append("](");
            String orderId = purchase.c.optString("orderId");
            // An empty orderId is printed as null rather than as empty parentheses.
            String message = builder.append(TextUtils.isEmpty(orderId) ? (Object) null : (Object) orderId).append(')').toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "msg");
            PurchaseServiceLocator purchaseServiceLocator = PurchaseServiceLocator.instance;
            if (PurchaseServiceLocator.debugEnabled) {
                Log.d("PurchaseAgent::", message);
            }
        } else {
            // The callback receives FALSE before the failure message is built.
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
            String message = kotlin.jvm.internal.Intrinsics.stringPlus("handleConsumablePurchasesAsync fail:", result.b);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "msg");
            PurchaseServiceLocator purchaseServiceLocator = PurchaseServiceLocator.instance;
            if (PurchaseServiceLocator.debugEnabled) {
                Log.d("PurchaseAgent::", message);
            }
        }
    }

    /**
     * Kind 24 callback. It ignores kind, so it only works for instances built from a qa.r_2 and a
     * z_2.
     */
    @Override
    public void c(Object o, ic.i_2 flags) {
        qa.r_2 source = (qa.r_2) this.first;
        z_2 value = (z_2) this.second;
        ((qa.c_2) o).Q(value, new qa.c_2.b_2(flags, source.g));
    }

    /**
     * SKU-details response for kind 15. onSkuTypeFinished is called once either way: with the
     * returned list on code 0 and with null otherwise, so the query object must accept null for a
     * failed type.
     */
    public void onSkuDetailsResponse(com.android.billingclient.api.j_2 result, List list) {
        String skuType = (String) this.first;
        SkuDetailsQuery skuDetailsQuery = (SkuDetailsQuery) this.second;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuType, "$skuType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuDetailsQuery, "this$0");
        if (result.a == 0) {
            String message = "Get sku details:" + list + "(" + skuType + ")";
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "msg");
            PurchaseServiceLocator purchaseServiceLocator = PurchaseServiceLocator.instance;
            if (PurchaseServiceLocator.debugEnabled) {
                Log.d("PurchaseAgent::", message);
            }
            skuDetailsQuery.onSkuTypeFinished(skuType, list);
        } else {
            String debugMessage = result.b;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
            PurchaseServiceLocator purchaseServiceLocator = PurchaseServiceLocator.instance;
            if (PurchaseServiceLocator.debugEnabled) {
                Log.e("PurchaseAgent::", debugMessage);
            }
            skuDetailsQuery.onSkuTypeFinished(skuType, null);
        }
    }

    /**
     * Deferred store task that returns null in both branches. Kind 16 passes the events iterable
     * to store.c.B, and any other kind walks the counts map.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 16:
                {
                    ka.f_2 store = (ka.f_2) this.first;
                    Iterable events = (Iterable) this.second;
                    store.c.B(events);
                    return null;
                }
            default:
                {
                    ka.f_2 store = (ka.f_2) this.first;
                    Map counts = (Map) this.second;
                    // A null store fails here, before any entry is read.
                    Objects.requireNonNull(store);
                    // Each entry must map a String key to an Integer value, and a null value
                    // throws NullPointerException at intValue. Every entry becomes one store.i.c
                    // call, with the Integer first, INVALID_PAYLOD in the middle and the key last.
                    for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                        store.i.c(((Integer) entry.getValue()).intValue(), ha.c_2.a_2.INVALID_PAYLOD,
                                (String) entry.getKey());
                    }
                    return null;
                }
        }
    }

    /**
     * Dispatch for a single-argument callback. Kinds 2, 3, 4, 6, 7, 8 and 9 forward first, second
     * and o to static helpers on com.applovin.exoplayer2.a.a_2. Kinds 18 to 28 cast o to qa.c_2
     * and call the one method matching second's type. Every other kind falls to the kind 29 path.
     */
    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 2:
                com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b_2.a_2) this.first, (an_2.a_2) this.second,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 3:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.g.a_2) this.second, (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.h.m_2) this.second, (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) this.first, (ak_2) this.second,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) this.first, (am_2) this.second,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 8:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.m.o_2) this.second, (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 9:
                com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b_2.a_2) this.first, (ac_2) this.second,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            // From here on, first is a qa.c_2.a_2 and is passed as the first argument of the
            // target method.
            case 18:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    com.google.android.exoplayer2.t_2 value = (com.google.android.exoplayer2.t_2) this.second;
                    ((qa.c_2) o).L(source, value);
                    return;
                }
            case 19:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    com.google.android.exoplayer2.j_2 value = (com.google.android.exoplayer2.j_2) this.second;
                    ((qa.c_2) o).S(source, value);
                    return;
                }
            case 20:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    y_2 value = (y_2) this.second;
                    ((qa.c_2) o).g(source, value);
                    return;
                }
            case 21:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    Metadata metadata = (Metadata) this.second;
                    ((qa.c_2) o).k0(source, metadata);
                    return;
                }
            case 22:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    k0_2 value = (k0_2) this.second;
                    ((qa.c_2) o).m(source, value);
                    return;
                }
            case 23:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    List values = (List) this.second;
                    ((qa.c_2) o).x(source, values);
                    return;
                }
            case 25:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    z_2.b_2 value = (z_2.b_2) this.second;
                    ((qa.c_2) o).T(source, value);
                    return;
                }
            case 26:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    com.google.android.exoplayer2.audio.b_2 value = (com.google.android.exoplayer2.audio.b_2) this.second;
                    ((qa.c_2) o).z(source, value);
                    return;
                }
            case 27:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    vb.c_2 value = (vb.c_2) this.second;
                    ((qa.c_2) o).a0(source, value);
                    return;
                }
            case 28:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    fc.n_2 value = (fc.n_2) this.second;
                    ((qa.c_2) o).b(source, value);
                    return;
                }
            default:
                {
                    qa.c_2.a_2 source = (qa.c_2.a_2) this.first;
                    jc.j_2 value = (jc.j_2) this.second;
                    qa.c_2 listener = (qa.c_2) o;
                    listener.I(source, value);
                    listener.A(source, value.c, value.d, value.e, value.f);
                    return;
                }
        }
    }

    /**
     * Paid-event reporting for kinds 10, 11 and 12. Each builds an ad_value bundle with network,
     * precision, unit id, value and currency, and sends it to EventAgent.eventCallback. It then
     * asks AdValueTracker for a one-day value and, when that is non-null, sends an
     * ad_one_day_value event carrying it.
     */
    @Override
    public void onPaidEvent(AdValue value) {
        int kind = this.kind;
        // Checked once per event. It gates only the debug log lines, not the callback dispatch.
        boolean debugLoggable = LogLevels.isEnabled(3);
        switch (kind) {
            case 10:
                {
                    // Kind 10 reads the ad object from second and the unit id from first, matching
                    // how its constructor assigns them.
                    AppOpenAdDecoration appOpenAdDecoration = (AppOpenAdDecoration) this.second;
                    String adUnitId = (String) this.first;
                    AppOpenAdDecoration.Companion companion = AppOpenAdDecoration.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appOpenAdDecoration, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adUnitId, "$adUnitId");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                    Application application = appOpenAdDecoration.application;
                    Bundle bundle = new Bundle();
                    AdNetworkBundles.putNetworkAndPrecision(bundle, "adNetwork",
                            appOpenAdDecoration.mediationAdapterClassName, value, "precisionType");
                    bundle.putString("unit_id", adUnitId);
                    // Micros are converted to currency units by dividing by 1E06F; for example,
                    // 2,500,000 micros becomes 2.5, stored next to the currency code.
                    AdValueBundles.putValueAndCurrency(value.getValueMicros(), 1E06F, bundle, "value", value, "currency");
                    // The bundle is built even when application is null, but it is then neither
                    // logged nor dispatched.
                    if (application != null) {
                        if (debugLoggable) {
                            EventLogs.log("event=", "ad_value", ", bundle=", bundle, "EventAgent");
                        }
                        // Read at dispatch time. When no callback is registered, the event is
                        // dropped without error.
                        pn.p_2 listener = EventAgent.eventCallback;
                        if (listener != null) {
                            listener.invoke("ad_value", bundle);
                        }
                    }
                    AdValueTracker tracker = AdValueTracker.instance;
                    // The tracker receives the same unit value as the bundle, e.g. 2.5. A null
                    // return means no one-day event is sent.
                    Float oneDayValue = AdValueTracker.oneDayValue(appOpenAdDecoration.application, adUnitId,
                            value.getValueMicros() / 1E06F);
                    if (oneDayValue != null) {
                        Application application2 = appOpenAdDecoration.application;
                        Bundle oneDayBundle = new Bundle();
                        oneDayBundle.putFloat("value_1day", oneDayValue);
                        // Dispatch again requires a non-null application, read a second time from
                        // the decoration.
                        if (application2 != null) {
                            if (debugLoggable) {
                                EventLogs.log("event=", "ad_one_day_value", ", bundle=", oneDayBundle, "EventAgent");
                            }
                            pn.p_2 listener = EventAgent.eventCallback;
                            if (listener != null) {
                                listener.invoke("ad_one_day_value", oneDayBundle);
                            }
                        }
                    }
                    return;
                }
            // Kind 11 repeats the kind 10 steps for a banner ad, taking context from the ad object
            // instead of an application.
            case 11:
                {
                    AdmobBannerAd admobBannerAd = (AdmobBannerAd) this.second;
                    String adUnitId = (String) this.first;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(admobBannerAd, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adUnitId, "$adUnitId");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                    Context context = admobBannerAd.context;
                    Bundle bundle = new Bundle();
                    AdNetworkBundles.putNetworkAndPrecision(bundle, "adNetwork",
                            admobBannerAd.mediationAdapterClassName, value, "precisionType");
                    bundle.putString("unit_id", adUnitId);
                    float valueMicros = value.getValueMicros();
                    BaseAd baseAd = admobBannerAd;
                    AdValueBundles.putValueAndCurrency(valueMicros, 1E06F, bundle, "value", value, "currency");
                    if (context != null) {
                        if (debugLoggable) {
                            EventLogs.log("event=", "ad_value", ", bundle=", bundle, "EventAgent");
                        }
                        pn.p_2 listener = EventAgent.eventCallback;
                        if (listener != null) {
                            listener.invoke("ad_value", bundle);
                        }
                    }
                    AdValueTracker tracker = AdValueTracker.instance;
                    // The one-day step reads context through the BaseAd-typed reference.
                    Float oneDayValue = AdValueTracker.oneDayValue(baseAd.context, adUnitId,
                            value.getValueMicros() / 1E06F);
                    if (oneDayValue != null) {
                        Context context2 = baseAd.context;
                        Bundle oneDayBundle = new Bundle();
                        oneDayBundle.putFloat("value_1day", oneDayValue);
                        if (context2 != null) {
                            if (debugLoggable) {
                                EventLogs.log("event=", "ad_one_day_value", ", bundle=", oneDayBundle, "EventAgent");
                            }
                            pn.p_2 listener = EventAgent.eventCallback;
                            if (listener != null) {
                                listener.invoke("ad_one_day_value", oneDayBundle);
                            }
                        }
                    }
                    return;
                }
            // Serves kind 12. Context comes from first and the unit id from the controller's
            // adUnitId field. Unlike kinds 10 and 11, there is no null gate; checkNotNullParameter
            // throws if context is null.
            default:
                {
                    Context context = (Context) this.first;
                    InterstitialAdController interstitialAdController = (InterstitialAdController) this.second;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interstitialAdController, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                    Bundle bundle = new Bundle();
                    AdNetworkBundles.putNetworkAndPrecision(bundle, "adNetwork",
                            interstitialAdController.mediationAdapterClassName, value, "precisionType");
                    bundle.putString("unit_id", interstitialAdController.adUnitId);
                    AdValueBundles.putValueAndCurrency(value.getValueMicros(), 1E06F, bundle, "value", value, "currency");
                    if (debugLoggable) {
                        EventLogs.log("event=", "ad_value", ", bundle=", bundle, "EventAgent");
                    }
                    pn.p_2 listener = EventAgent.eventCallback;
                    if (listener != null) {
                        listener.invoke("ad_value", bundle);
                    }
                    AdValueTracker tracker = AdValueTracker.instance;
                    Float oneDayValue = AdValueTracker.oneDayValue(context, interstitialAdController.adUnitId,
                            value.getValueMicros() / 1E06F);
                    if (oneDayValue != null) {
                        Bundle oneDayBundle = new Bundle();
                        oneDayBundle.putFloat("value_1day", oneDayValue);
                        if (debugLoggable) {
                            EventLogs.log("event=", "ad_one_day_value", ", bundle=", oneDayBundle, "EventAgent");
                        }
                        pn.p_2 oneDayListener = EventAgent.eventCallback;
                        if (oneDayListener != null) {
                            oneDayListener.invoke("ad_one_day_value", oneDayBundle);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Kind 12: interstitial paid-event reporting through onPaidEvent's default branch.
     */
    public TaskRunner(Context context, InterstitialAdController interstitialAdController) {
        this.kind = 12;
        this.first = context;
        this.second = interstitialAdController;
    }

    /**
     * Kind 5 is handled only by the two-argument invoke at the end of the class.
     */
    public TaskRunner(com.applovin.exoplayer2.a.a_2 source, an_2 value) {
        this.kind = 5;
        this.first = source;
        this.second = value;
    }

    /**
     * Kinds 2 and 6 to 9 and their neighbours pair a com.applovin.exoplayer2.a.b_2.a_2 with one
     * value for the single-argument invoke.
     */
    public TaskRunner(com.applovin.exoplayer2.a.b_2.a_2 source, ac_2 value) {
        this.kind = 9;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(com.applovin.exoplayer2.a.b_2.a_2 source, ak_2 value) {
        this.kind = 6;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(com.applovin.exoplayer2.a.b_2.a_2 source, am_2 value) {
        this.kind = 7;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(com.applovin.exoplayer2.a.b_2.a_2 source, an_2.a_2 value) {
        this.kind = 2;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(com.applovin.exoplayer2.a.b_2.a_2 source, com.applovin.exoplayer2.g.a_2 value) {
        this.kind = 3;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(com.applovin.exoplayer2.a.b_2.a_2 source, com.applovin.exoplayer2.h.m_2 value) {
        this.kind = 4;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(com.applovin.exoplayer2.a.b_2.a_2 source, com.applovin.exoplayer2.m.o_2 value) {
        this.kind = 8;
        this.first = source;
        this.second = value;
    }

    /**
     * Kind 10 stores its arguments swapped: the unit id goes to first and the decoration to
     * second.
     */
    public TaskRunner(AppOpenAdDecoration appOpenAdDecoration, String adUnitId) {
        this.kind = 10;
        this.second = appOpenAdDecoration;
        this.first = adUnitId;
    }

    /**
     * Kind 13 feeds the purchase-query response method a.
     */
    public TaskRunner(BillingRepository billingRepository, pn.l_2 callback) {
        this.kind = 13;
        this.first = billingRepository;
        this.second = callback;
    }

    /**
     * Kind 11 is stored swapped in the same way as kind 10.
     */
    public TaskRunner(AdmobBannerAd admobBannerAd, String adUnitId) {
        this.kind = 11;
        this.second = admobBannerAd;
        this.first = adUnitId;
    }

    /**
     * Kind 15 for onSkuDetailsResponse.
     */
    public TaskRunner(String skuType, SkuDetailsQuery skuDetailsQuery) {
        this.kind = 15;
        this.first = skuType;
        this.second = skuDetailsQuery;
    }

    /**
     * Kinds 16 and 17 differ only in the static type of the second argument. Overload resolution
     * picks Iterable or Map at the call site, so a value that is both needs a cast to choose.
     */
    public TaskRunner(ka.f_2 store, Iterable events) {
        this.kind = 16;
        this.first = store;
        this.second = events;
    }

    public TaskRunner(ka.f_2 store, Map counts) {
        this.kind = 17;
        this.first = store;
        this.second = counts;
    }

    /**
     * Kind 14 for onConsumeResponse; the callback may be null.
     */
    public TaskRunner(pn.l_2 callback, Purchase purchase) {
        this.kind = 14;
        this.first = callback;
        this.second = purchase;
    }

    /**
     * Each of these pairs a qa.c_2.a_2 with a value whose static type decides which invoke branch
     * runs.
     */
    public TaskRunner(qa.c_2.a_2 source, com.google.android.exoplayer2.audio.b_2 value) {
        this.kind = 26;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(qa.c_2.a_2 source, com.google.android.exoplayer2.j_2 value) {
        this.kind = 19;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(qa.c_2.a_2 source, k0_2 value) {
        this.kind = 22;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(qa.c_2.a_2 source, Metadata metadata) {
        this.kind = 21;
        this.first = source;
        this.second = metadata;
    }

    public TaskRunner(qa.c_2.a_2 source, com.google.android.exoplayer2.t_2 value) {
        this.kind = 18;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(qa.c_2.a_2 source, y_2 value) {
        this.kind = 20;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(qa.c_2.a_2 source, z_2.b_2 value) {
        this.kind = 25;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(qa.c_2.a_2 source, fc.n_2 value) {
        this.kind = 28;
        this.first = source;
        this.second = value;
    }

    /**
     * Any List argument lands here as kind 23, whatever its element type.
     */
    public TaskRunner(qa.c_2.a_2 source, List values) {
        this.kind = 23;
        this.first = source;
        this.second = values;
    }

    /**
     * Kind 29 has no case label and reaches invoke's default branch.
     */
    public TaskRunner(qa.c_2.a_2 source, jc.j_2 value) {
        this.kind = 29;
        this.first = source;
        this.second = value;
    }

    public TaskRunner(qa.c_2.a_2 source, vb.c_2 value) {
        this.kind = 27;
        this.first = source;
        this.second = value;
    }

    /**
     * Kind 24 is used only by c.
     */
    public TaskRunner(qa.r_2 source, z_2 value) {
        this.kind = 24;
        this.first = source;
        this.second = value;
    }

    /**
     * Two-argument invoke for kind 5. It ignores kind and forwards first, second, o and flags to
     * the static helper M.
     */
    @Override
    public void invoke(Object o, com.applovin.exoplayer2.l.m_2 flags) {
        com.applovin.exoplayer2.a.a_2.M((com.applovin.exoplayer2.a.a_2) this.first, (an_2) this.second,
                (com.applovin.exoplayer2.a.b_2) o, flags);
    }
}
