package com.synerix.android.purchase.billing

import app.purchase.PurchaseServiceLocator
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Dispatchers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.purchase2.ResponseCodeHolder
import app.purchase2.SkuDetailsQuery
import app.purchase2.queryPurchasesAsync
import app.purchase2.querySkuDetailsAsync
import com.android.billingclient.api.ConsumeResponseListener
import repository.PurchaseDetailsCallback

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
        playStoreConnectManager.resultCode.postValue(billingResult.responseCode)
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d(
                "PurchaseAgent::",
                "onBillingSetupFinished: ${billingResult.responseCode}-${billingResult.debugMessage}"
            )
        }
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // Product details are queried on every OK setup. Purchases are queried only if the
            // client also reports ready.
            GlobalScope.launch(Dispatchers.IO) { querySkuDetailsAsync() }//Initialize getSkuDetails Function
            if (playStoreBillingClient.isReady) {
                GlobalScope.launch { queryPurchasesAsync(null) }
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
                "onPurchasesUpdated: ${billingResult.responseCode}-${billingResult.debugMessage}"
            )
        }
        val analyticsStore = PurchaseServiceLocator.cacheStore
        analyticsStore?.onPurchasesUpdated(billingResult, list)

        PurchaseServiceLocator.analyticsStore.apply {
            val responseCode = billingResult.responseCode
            val lastResponseCode = resultCode.value
            // The holder is written only when the code is new or differs from the last stored
            // value.
            if (lastResponseCode == null || lastResponseCode != responseCode) {
                resultCode.postValue(responseCode)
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
                    liveData.postValue(liveData.value)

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
        // A missing application context fails creation before any client exists.
        if (applicationContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Each ON_CREATE builds a new client. startConnection or destroy before this throws,
        // because the property is lateinit.
        playStoreBillingClient = BillingClient.newBuilder(applicationContext).setListener(this).enablePendingPurchases().build()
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
            playStoreBillingClient.endConnection()
        }
    }
    //endregion ==================== [END] ON_CREATE/ON_DESTROY ====================


    //region ==================== [START] startConnection ====================
    fun startConnection() {
        // When the client is already ready, this call does nothing, not even log.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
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
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            val billingClient = playStoreBillingClient
            // Generating Consume Response listener
            val listener = ConsumeResponseListener { result, _ ->
                // Only OK counts as consumed; the optional callback hears the outcome.
                onResult?.invoke(result.responseCode == BillingResponseCode.OK)
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", "handleConsumablePurchasesAsync ${purchase.b().getOrNull(0)}: ${result.responseCode}")
                }
            }
            // Consume the purchase async
            billingClient.consumeAsync(params, listener)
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
                val purchaseRepository = PurchaseServiceLocator.purchaseRepository
                SkuDetailsQuery(
                    playStoreBillingClient,
                    setOf(purchase.b()[0]),
                    PurchaseDetailsCallback(purchaseRepository, this@BillingRepository, purchase, debug2Flow)
                ).querySkuDetails()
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
