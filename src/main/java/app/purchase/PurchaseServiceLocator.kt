package app.purchase

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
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
import io.b0_2
import io.d_2
import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit
import purchase.network.ApiService
import purchase.network.JwtAuth
import retrofit2.q_2

/**
 * Holds the Application, so lint's static-field warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
internal object PurchaseServiceLocator {

    /**
     * Must be assigned before any lazy member that reads it is first used. Otherwise access
     * throws.
     */
    lateinit var application: Application
    internal lateinit var configSettings: PurchaseConfigSettings

    internal var cacheStore: PurchaseListener? = null

    internal var billingRepository: BillingRepository? = null

    val purchasesLiveData = MutableLiveData<ArrayList<Purchase>>()

    lateinit var userIdManager: UserAccountIdStore

    /**
     * Built once, on first access. loggingEnabled and configSettings.useSandbox are read only
     * then, so later changes have no effect.
     */
    val purchaseApi: ApiService by lazy {
        val cacheDir = application.cacheDir
        val httpCacheDirectory = File(cacheDir, "purchase_cache")
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdirs()
        }
        // 50 MiB, which is 52,428,800 bytes.
        val cacheSize = 50 * 1024 * 1024L
        val cache = d_2(httpCacheDirectory, cacheSize)
        val builder = b0_2.a_2()
        builder.k = cache
        val connectTimeout = 30L
        builder.c(connectTimeout, TimeUnit.SECONDS)
        val readWriteTimeout = 30L
        builder.d(readWriteTimeout, TimeUnit.SECONDS)
        builder.A = jo.c_2.b("timeout", (30).toLong(), TimeUnit.SECONDS)
        builder.a(JwtAuth.JwtInterceptor())
        val cacheInterceptor = CacheControlInterceptor()
        builder.d.add(cacheInterceptor)
        if (loggingEnabled) {
            val logInterceptor = vo.a_2()
            logInterceptor.b = vo.a_2.a_3.BODY
            builder.a(logInterceptor)
        }
        val okHttpClient = b0_2(builder)
        val builder2 = q_2.b_2()
        builder2.b = okHttpClient
        val gson = JwtAuth.gson
        // Throws a NullPointerException with this message if the shared Gson is null.
        Objects.requireNonNull(gson, "gson == null")
        builder2.d.add(fp.a_2(gson))
        val tagApi = if (configSettings.useSandbox) {
            "http://sandbox.purchase-api.example/"
        } else {
            "https://purchase-api.example/"
        }
        builder2.a(tagApi)
        val retrofit = builder2.b()
        retrofit.b(ApiService::class.java)
    }

    /**
     * Set before purchaseApi is first used, or the logging interceptor is never added.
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

    val issueStore: PurchaseStore by lazy {
        // The issue store and paymentIssueManager read the same preferences object from
        // configStore.
        PurchaseStore(configStore.getPurchasePreferences())
    }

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

    val elapsedTime: Long
        get() {
            val currentTime = System.currentTimeMillis()
            // Reading configSettings throws if it was never assigned.
            Objects.requireNonNull(configSettings)
            return currentTime - 0L
        }
}
