package com.synerix.android.purchase.billing

import app.purchase.PurchaseServiceLocator
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Dispatchers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.r_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.w_2
import com.google.android.gms.internal.play_billing.zzb
import config.ClientConfig
import app.ads.events.TaskRunner
import events.BillingEvents
import app.helpers.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.purchase2.PurchasesQueryCoroutine
import app.purchase2.ResponseCodeHolder
import app.purchase2.SkuDetailsQuery
import app.purchase2.SkuDetailsQueryCoroutine
import repository.PurchaseDetailsCallback
import timeout.ConsumeTimeoutTask

/**
 * Owns the billing client for one lifecycle: it connects on ON_CREATE, closes on ON_DESTROY, and
 * keeps the shared cached purchase list in step with store updates.
 */
internal class BillingRepository(
    val application: Application,
    val playStoreConnectManager: ResponseCodeHolder
) : PurchasesUpdatedListener, BillingClientStateListener, LifecycleObserver {

    lateinit var playStoreBillingClient: BillingClient

    //region ==================== [START] BillingClientStateListener ====================
    /*
     * Inherit from: BillingClientStateListener.
     * act: Google Play by calling BillingClient.startConnection() and notifies the
     *       specified listener on setup completion.
     * params:
     *    BillingResult Object
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The response code is stored before any check, so failed setups are recorded as well as
        // successful ones.
        playStoreConnectManager.resultCode.k(billingResult.responseCode)
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d(
                "PurchaseAgent::",
                "onBillingSetupFinished: ${AppHelper.describeBillingResult(billingResult)}"
            )
        }
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // Product details are queried on every OK setup. Purchases are queried only if the
            // client also reports ready.
            GlobalScope.launch(
                Dispatchers.IO,
                block = SkuDetailsQueryCoroutine(this, null) as suspend CoroutineScope.() -> Unit
            )//Initialize getSkuDetails Function
            if (playStoreBillingClient.isReady) {
                GlobalScope.launch(
                    block = PurchasesQueryCoroutine(this, null, null) as suspend CoroutineScope.() -> Unit
                )
            } else {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.e("PurchaseAgent::", "queryPurchases: BillingClient is not ready")
                }
            }
        }
    }

    /*
     * Inherit from: BillingClientStateListener.
     * act: called when the connection to Google Play has been lost.
     */
    override fun onBillingServiceDisconnected() {
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "onBillingServiceDisconnected")
        }
    }

    //endregion ====================[END] BillingClientStateListener ====================

    //region ==================== [START] PurchasesUpdatedListener ====================
    /*
     * Inherit from: PurchasesUpdatedListener.
     * act: Purchase callback, purchase result monitor. Updated purchases replace the cached ones
     *      and the unacknowledged ones are processed.
     * params:
     *    billingResult: BillingResult Object
     *    list: List of Purchase Object
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d(
                "PurchaseAgent::",
                "onPurchasesUpdated: ${AppHelper.describeBillingResult(billingResult)}"
            )
        }
        val analyticsStore = PurchaseServiceLocator.cacheStore
        analyticsStore?.onPurchasesUpdated(billingResult, list)

        PurchaseServiceLocator.analyticsStore.value.apply {
            val responseCode = billingResult.responseCode
            val lastResponseCode = resultCode.value
            // The holder is written only when the code is new or differs from the last stored
            // value.
            if (lastResponseCode == null || lastResponseCode != responseCode) {
                resultCode.k(responseCode)
            }
        }

        when (billingResult.responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                // act: restart the connection by calling startConnection().
                startConnection()
            }
            BillingResponseCode.OK -> {
                if (list != null && list.isNotEmpty()) {
                    "onPurchasesUpdated: ${list.size} purchase has updated.".apply {
                        if (PurchaseServiceLocator.loggingEnabled) {
                            Log.d("PurchaseAgent::", this)
                        }
                    }
                    val liveData = PurchaseServiceLocator.purchasesLiveData
                    liveData.value?.iterator()?.let { iterator ->
                        while (iterator.hasNext()) {
                            val curr = iterator.next()
                            // Purchase updated, remove the old one found.
                            if (list.find { it.b().getOrNull(0) == curr.b().getOrNull(0) } != null) {
                                iterator.remove()
                            }
                        }
                    }
                    // When no cached list exists yet, the update is not stored here; it is still
                    // processed below.
                    liveData.value?.apply {
                        addAll(list)
                    }
                    liveData.k(liveData.value)

                    // validate product state
                    processUnacknowledgedPurchases(list)
                }
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // An already-owned item re-processes the cached purchases instead of the list just
                // received.
                restorePurchase()
            }
        }
    }
    //endregion ==================== [END] PurchasesUpdatedListener ====================


    //region ==================== [START] ON_CREATE/ON_DESTROY ====================
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "[BillingRepository]ON_CREATE")
        }
        val applicationContext = application.applicationContext
        val clientConfig = ClientConfig(1)
        // A missing application context fails creation before any client exists.
        if (applicationContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Each ON_CREATE builds a new client. startConnection or destroy before this throws,
        // because the property is lateinit.
        playStoreBillingClient = BillingClientImpl(clientConfig, applicationContext, this, null)
        startConnection()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", "[BillingRepository]ON_DESTROY")
        }
        // Teardown runs only for a ready client. A client still connecting is neither unbound nor
        // marked closed.
        if (playStoreBillingClient.isReady) {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.d("PurchaseAgent::", "BillingClient can only be used once -- closing connection")
            }
            // End the connection: unregister the receiver, unbind the service and mark the client closed
            val client = playStoreBillingClient as BillingClientImpl
            client.f.logApiCall(BillingEvents.apiCall(12))
            try {
                client.d.release()
                if (client.h != null) {
                    val connection = client.h
                    synchronized(connection.c) {
                        connection.e = null
                        connection.d = true
                    }
                }
                // The unbind happens only when both fields are set, but g is cleared in every
                // case.
                if (client.h != null && client.g != null) {
                    zzb.zzi("BillingClient", "Unbinding from service.")
                    client.e.unbindService(client.h)
                    client.h = null
                }
                client.g = null
                val executor = client.y
                if (executor != null) {
                    // shutdownNow interrupts queued and running work, and the field is cleared so
                    // it is not shut down twice.
                    executor.shutdownNow()
                    client.y = null
                }
            } catch (e: Exception) {
                zzb.zzk("BillingClient", "There was an exception while ending connection!", e)
            } finally {
                // The state becomes 3 even when teardown throws, so any later startConnection on
                // this instance reports the client as closed and never reconnects. Only create()
                // builds a usable client again.
                client.a = 3
            }
        }
    }
    //endregion ==================== [END] ON_CREATE/ON_DESTROY ====================


    //region ==================== [START] startConnection ====================
    fun startConnection() {
        // When the client is already ready, this call does nothing, not even log.
        if (!playStoreBillingClient.isReady) {
            val client = playStoreBillingClient as BillingClientImpl
            run setup@{
                if (client.isReady) {
                    zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.")
                    client.f.logApiCall(BillingEvents.apiCall(6))
                    onBillingSetupFinished(s_2.k)
                } else {
                    // client.a: 1 = connecting, 3 = closed
                    val state = client.a
                    var reason = 1
                    if (state == 1) {
                        zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.")
                        val result = s_2.d
                        client.f.logApiFailure(BillingEvents.apiFailure(37, 6, result))
                        onBillingSetupFinished(result)
                    } else if (client.a == 3) {
                        zzb.zzj(
                            "BillingClient",
                            "Client was already closed and can't be reused. Please create another instance."
                        )
                        val result = s_2.l
                        client.f.logApiFailure(BillingEvents.apiFailure(38, 6, result))
                        onBillingSetupFinished(result)
                    } else {
                        // The state is marked 1 before registering and binding, so a call that
                        // arrives during setup takes the "already connecting" branch instead of
                        // binding twice.
                        client.a = 1
                        // Register the purchases update receiver once
                        val receiverHolder = client.d
                        val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                        val receiver = receiverHolder.second as w_2
                        val receiverContext = receiverHolder.first as Context
                        // The flag is set only after registration, so the receiver is registered
                        // once per holder even across repeated connection attempts.
                        if (!receiver.d) {
                            // The registerReceiver overload that takes flags exists only from API
                            // 33.
                            if (Build.VERSION.SDK_INT >= 33) {
                                receiverContext.registerReceiver(receiver.e.e as w_2, filter, 2)
                            } else {
                                receiverContext.registerReceiver(receiver.e.e as w_2, filter)
                            }
                            receiver.d = true
                        }
                        zzb.zzi("BillingClient", "Starting in-app billing setup.")
                        client.h = r_2(client, this)
                        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                        intent.setPackage("com.android.vending")
                        val services = client.e.packageManager.queryIntentServices(intent, 0)
                        if (services != null && services.isNotEmpty()) {
                            val serviceInfo = services[0].serviceInfo
                            if (serviceInfo != null) {
                                val packageName = serviceInfo.packageName
                                val name = serviceInfo.name
                                // Binding is made explicit to a component from the store package,
                                // so another package that answers the same action is never bound.
                                if ("com.android.vending" == packageName && name != null) {
                                    val component = ComponentName(packageName, name)
                                    val explicitIntent = Intent(intent)
                                    explicitIntent.component = component
                                    explicitIntent.putExtra("playBillingLibraryVersion", client.b)
                                    if (client.e.bindService(explicitIntent, client.h, 1)) {
                                        zzb.zzi("BillingClient", "Service was bonded successfully.")
                                        // On a successful bind no setup result is reported from
                                        // this method. The failure path below runs only when the
                                        // bind was refused or no store service was found.
                                        return@setup
                                    }
                                    zzb.zzj("BillingClient", "Connection to Billing service is blocked.")
                                    // The reason passed to logApiFailure tells the causes apart:
                                    // 39 means the bind was refused, 40 means the resolved service
                                    // is not from the store package or has no name, and 41 means
                                    // no service resolved.
                                    reason = 39
                                } else {
                                    zzb.zzj("BillingClient", "The device doesn't have valid Play Store.")
                                    reason = 40
                                }
                            }
                        } else {
                            reason = 41
                        }
                        // The state is reset to 0 because only 1 and 3 block startConnection. This
                        // lets a later call attempt the bind again after it failed here.
                        client.a = 0
                        zzb.zzi("BillingClient", "Billing service unavailable on device.")
                        val result = s_2.c
                        client.f.logApiFailure(BillingEvents.apiFailure(reason, 6, result))
                        onBillingSetupFinished(result)
                    }
                }
            }
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.d("PurchaseAgent::", "BillingClient: Start connection...")
            }
        }
    }
    //endregion ==================== [END] startConnection ====================

    //region ==================== [START] handleConsumablePurchasesAsync ====================
    /**
     * Handle consumable purchases so that we can make them available for re-purchase immediately if a user so
     *  desires.  Google Play will allow users to re-purchase products that were previously
     *  consumed.
     */
    fun handleConsumablePurchasesAsync(
        consumables: List<Purchase>,
        onResult: ((b: Boolean) -> Unit)?
    ) {
        "handleConsumablePurchasesAsync called".apply {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.d("PurchaseAgent::", this)
            }
        }
        consumables.forEach { purchase ->
            "handleConsumablePurchasesAsync foreach it is $purchase".apply {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", this)
                }
            }
            // A missing token throws out of forEach, so the remaining consumables in the list are
            // skipped.
            val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val params = ConsumeParams().apply {
                a = purchaseToken
            }
            val billingClient = playStoreBillingClient
            // Generating Consume Response listener
            val listener = TaskRunner(onResult, purchase)
            // Consume the purchase async
            val client = billingClient as BillingClientImpl
            // A client that is not ready reports the failure through the listener with this token,
            // then moves on to the next purchase.
            if (!client.isReady) {
                val result = s_2.l
                client.f.logApiFailure(BillingEvents.apiFailure(2, 4, result))
                listener.onConsumeResponse(result, params.a)
                return@forEach
            }
            // Consumption is scheduled with a 30000 ms limit. A null return means it was not
            // scheduled, and the listener is then told of the failure directly.
            if (client.g(
                    a0_2(client, params, listener),
                    30000L,
                    ConsumeTimeoutTask(client, listener, params),
                    client.c()
                ) == null
            ) {
                val result = client.e()
                client.f.logApiFailure(BillingEvents.apiFailure(25, 4, result))
                listener.onConsumeResponse(result, params.a)
            }
        }
    }
    //endregion ==================== [END] handleConsumablePurchasesAsync ====================

    //region ==================== [START] processUnacknowledgedPurchases ====================
    /**
     * Pass the purchases that are not acknowledged yet on to processPurchases.
     * 获取到的是未确认过的 purchases
     */
    fun processUnacknowledgedPurchases(list: List<Purchase>) {
        val unacknowledgedPurchases = ArrayList<Purchase>()
        list.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                unacknowledgedPurchases.add(purchase)
            }
        }

        // Nothing is launched when every purchase is already acknowledged.
        if (unacknowledgedPurchases.isNotEmpty()) {
            // The list is processed with debug2Flow false. restorePurchase passes true for the
            // same processing of cached purchases.
            processPurchases(unacknowledgedPurchases, false)
        }
    }
    //endregion ==================== [END] processUnacknowledgedPurchases ====================

    //region ==================== [START] processValidPurchases ====================
    /**
     * Process purchases from user to notify your in-app inventory database.
     * Queries the details of each purchase's first product and hands them to the purchase repository.
     */
    fun processPurchases(
        validPurchases: List<Purchase>,
        debug2Flow: Boolean
    ): Job = CoroutineScope(Job() + Dispatchers.IO).launch {
        "processPurchases validPurchases=$validPurchases".apply {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.d("PurchaseAgent::", this)
            }
        }
        validPurchases.forEach { purchase ->
            try {
                "processPurchases , ${purchase.b().getOrNull(0)} isAcknowledged = ${purchase.isAcknowledged}".apply {
                    if (PurchaseServiceLocator.loggingEnabled) {
                        Log.d("PurchaseAgent::", this)
                    }
                }
                val purchaseRepository = PurchaseServiceLocator.getPurchaseRepository()
                SkuDetailsQuery(
                    playStoreBillingClient,
                    listOf(purchase.b()[0]),
                    PurchaseDetailsCallback(purchaseRepository, this@BillingRepository, purchase, debug2Flow)
                ).execute()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    //endregion ==================== [END] processValidPurchases ====================

    //region ==================== [START] restorePurchase ====================
    /**
     * 恢复购买流程：
     * 重新处理缓存中的购买
     */
    fun restorePurchase() {
        // A client that is not ready makes restore return without retrying or reconnecting.
        if (!playStoreBillingClient.isReady) {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.e("PurchaseAgent::", "restorePurchase: BillingClient is not ready")
            }
            return
        }
        // A missing cached list restores nothing.
        PurchaseServiceLocator.purchasesLiveData.value?.let {
            processPurchases(it, true)
        }
    }
//endregion ==================== [END] restorePurchase ====================
}
