/*
 * Holds the purchase module's shared objects in one singleton. application and configSettings must
 * be assigned before any lazy member is read, because the HTTP client, preferences provider and
 * stores are built from them on first access. purchaseApi builds a cached Retrofit client with
 * JwtAuth's interceptor, and the entitlement repository and user-ID store share that client with
 * the preference-backed stores.
 */
package app.purchase

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.purchase.account.CustomUserIdProvider
import app.purchase.account.UserAccountIdStore
import app.purchase2.DefaultResponseCodeHolder
import app.purchase2.ResponseCodeHolder
import app.purchase3.CacheControlInterceptor
import app.purchase3.PurchaseStore
import app.purchase4.PurchaseConfigSettings
import app.purchase4.PurchasePreferencesProvider
import app.purchase5.EntitlementRepository
import app.purchase5.RestorePurchaseHelper
import app.purchase5.SkuDetailsHolder
import billing.PurchaseListener
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase.billing.BillingRepository
import com.synerix.android.purchase.billing.issue.PaymentIssueManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit
import purchase.network.ApiService
import purchase.network.JwtAuth
import retrofit2.Retrofit

@SuppressLint("StaticFieldLeak")
internal object PurchaseServiceLocator {

    lateinit var application: Application
    internal lateinit var configSettings: PurchaseConfigSettings
    fun getConfig() = configSettings

    /**
     * Backing field for purchaseStorage; both names read and write the same value.
     */
    internal var cacheStore: PurchaseListener? = null

    internal var billingRepository: BillingRepository? = null

    val purchasesLiveData = MutableLiveData<ArrayList<Purchase>>()

    /**
     * Reading this first also builds configStore and purchaseApi, so both lateinit fields must
     * already be set.
     */
    val userIdManager: UserAccountIdStore by lazy {
        UserAccountIdStore(configStore.getPurchasePreferences(), CustomUserIdProvider(application), purchaseApi)
    }

    /** The purchase listener of the open VIP page. */
    var purchaseStorage: PurchaseListener?
        get() = cacheStore
        set(value) {
            cacheStore = value
        }

    /** Whether the purchases fetched count toward restoring them. */
    var executeValidation: Boolean = true

    /**
     * Built once on first read, since by lazy synchronizes by default. loggingEnabled and
     * isUseSandbox are read only at that moment, so changing them later does not alter the client
     * or its base URL.
     */
    val purchaseApi: ApiService by lazy {
        val cacheDir = application.cacheDir
        val httpCacheDirectory = File(cacheDir, "purchase_cache")
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdirs()
        }
        // 50 * 1024 * 1024 = 52,428,800 bytes of on-disk response cache under the app cache
        // directory.
        val cacheSize = 50 * 1024 * 1024L
        val cache = Cache(httpCacheDirectory, cacheSize)
        val builder = OkHttpClient.Builder()
        builder.cache(cache)
        val connectTimeout = 30L
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
        val readWriteTimeout = 30L
        builder.readTimeout(readWriteTimeout, TimeUnit.SECONDS)
        builder.writeTimeout((30).toLong(), TimeUnit.SECONDS)
        // Application interceptors run in the order they are added, so the logging interceptor
        // added below sees requests after JwtAuth's interceptor has handled them.
        builder.addInterceptor(JwtAuth.JwtInterceptor())
        val cacheInterceptor = CacheControlInterceptor()
        // As a network interceptor, it runs only for calls that reach the network, not for
        // responses served from the cache.
        builder.addNetworkInterceptor(cacheInterceptor)
        if (loggingEnabled) {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logInterceptor)
        }
        val okHttpClient = builder.build()
        val builder2 = Retrofit.Builder()
        builder2.client(okHttpClient)
        val gson = JwtAuth.gson
        // Fails on the first purchaseApi read with a NullPointerException if JwtAuth.gson is null.
        Objects.requireNonNull(gson, "gson == null")
        builder2.addConverterFactory(GsonConverterFactory.create(gson))
        val tagApi = if (configSettings.isUseSandbox) {
            "http://sandbox.purchase-api.example/"
        } else {
            "https://purchase-api.example/"
        }
        builder2.baseUrl(tagApi)
        val retrofit = builder2.build()
        retrofit.create(ApiService::class.java)
    }

    /**
     * Must be set before purchaseApi is first read for the body-level HTTP logger to be added.
     */
    var loggingEnabled: Boolean = false


    val storage: ResponseCodeHolder by lazy {
        ResponseCodeHolder()
    }

    val purchaseClient: SkuDetailsHolder by lazy {
        SkuDetailsHolder()
    }

    val configStore: PurchasePreferencesProvider by lazy {
        PurchasePreferencesProvider(application)
    }

    /** The billing setup's response code (0 when the store can take payments). */
    val responseCodeHolder: ResponseCodeHolder
        get() = storage

    fun getIssueStore(): PurchaseStore = issueStore

    /** VIP state as the confirmed entitlements give it. */
    fun vipStatus() = purchaseRepository.store

    /**
     * Renames the JVM getter so that it does not clash with getIssueStore() above, which also
     * compiles to getIssueStore.
     */
    @get:JvmName("issueStoreLazy")
    val issueStore: PurchaseStore by lazy {
        PurchaseStore(configStore.getPurchasePreferences())
    }

    /**
     * Shares the single purchaseApi and issueStore instances with the rest of the locator.
     */
    val purchaseRepository: EntitlementRepository by lazy {
        EntitlementRepository(
            purchaseApi, issueStore
        )
    }

    val paymentIssueManager: PaymentIssueManager by lazy {
        PaymentIssueManager(configStore.getPurchasePreferences())
    }

    val analyticsStore: DefaultResponseCodeHolder by lazy {
        DefaultResponseCodeHolder()
    }

    val purchaseHelper: RestorePurchaseHelper by lazy {
        RestorePurchaseHelper()
    }

    /**
     * Returns the current wall-clock time in milliseconds, since 0 is subtracted. Reading
     * configSettings first throws UninitializedPropertyAccessException if it was never assigned.
     */
    val elapsedTime: Long
        get() {
            val currentTime = System.currentTimeMillis()
            Objects.requireNonNull(configSettings)
            return currentTime - 0L
        }
}
