/*
 * Sets up the whole app process in onCreate. It wires analytics and crash reporting, ad-network
 * consent and ad SDKs, remote config listeners, the push token, billing, download and storage
 * holders, databases and the Instagram account state. Most of this is done by assigning fields on
 * global holder objects that other code reads later. Everything runs in one pass on the main
 * thread, except the online version fetch and the topics setup, which run on coroutines. Order
 * matters where steps depend on earlier ones: the instance and start time are set first, ad
 * factories are registered before MobileAds starts, and the account database is opened before
 * accounts are read or restored from the session cookie.
 */
package selnevia.instagram.video.downloader.photo

import app.account2.AccountInfo
import app.account.AccountManager
import accounts.AccountManagerLog
import analytics.AdLog as AdLogConfig
import com.synerix.android.admob.AdmobInitializer as AdmobAdapter
import admob.AdmobInitListener
import com.synerix.android.admob.AdmobInitializer.TestDeviceConfigurer as AdmobInitializer
import ads.AdManager
import app.advert.ActivityAdvertCallbacks
import app.advert.LiveDataObserver
import advert.PurchaseStateObserver
import analytics.EventSender
import analytics.EventSenderHolder
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.preference.PreferenceManager
import androidx.room.Room
import anr.AnrMonitor
import anr.AnrMonitor2
import anr.CheckAnrCallback
import anr.StartCheckLog
import tracking.AdvertiserIDTracker
import app.startup.BaseApplication
import com.applovin.sdk.AppLovinPrivacySettings
import com.synerix.android.admob.ad.AppOpenAdDecoration
import com.synerix.android.admob.consent.ConsentManager
import com.synerix.android.appcontext.AppContextHolder
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.liulishuo.okdownload.OkDownloadProvider
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.smaato.sdk.core.Config
import com.smaato.sdk.core.SmaatoSdk
import com.smaato.sdk.core.log.LogLevel
import com.vungle.warren.Vungle
import util2.RemoteConfigManager2 as RemoteConfigHelper
import util2.RemoteConfigUpdateListener
import util2.OnlineVersionFetch
import app.core.BundleUtils
import app.download.DownloadStore2
import app.family.FamilyAdManager
import helper.AdEventCallback
import helper.AdValueCallback
import helper.AppOpenAdFilter
import ads.interstitial.AdvertState as UserActionState
import ads.interstitial.AdvertInitStatusLog as UserActionStateLog
import app.push.AppContextHolder2
import app.idcache.IdCacheHolder
import app.data.CookieSessionObserver
import app.data.InsDataRepository
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.account.bean.UserAccountDatabase
import selnevia.instagram.video.downloader.photo.account.bean.UserAccountDatabaseCallback
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsDatabase
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsDatabaseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.RemoteConfigCancelListener
import soldedex.ConfigTaskListener as RemoteConfigCompleteListener
import listener.RemoteConfigFailureListener
import app.log.HyperLogger
import app.log.LoggerConfig
import logging.Logger2 as AppLog
import media.download.SaveDirectory
import app.util3.MetaDataReader
import network.NetworkMonitorHolder
import org.json.JSONArray
import com.synerix.android.purchase.billing.BillingRepository
import app.purchase4.PurchaseConfigSettings
import app.purchase.PurchaseServiceLocator
import push.TokenCompleteListener
import app.download2.AppRepositories
import storage.StorageHelper
import revenue.AdValueConfig
import app.service.ServiceLocator
import app.topics.TopicsManager
import app.topics.TopicsManagerInit
import app.ins.log.PageSink as UploadFilter
import app.ins.log.PageDump as UploadFilterHolder
import analytics.EventAgent
import app.util2.AnalyticsLogger.LogEventMessage
import app.util2.FirebaseStorageUploader
import app.versioncontrol.VersionController as VersionControlHolder
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * The system creates this once per process and calls onCreate before any activity, service or
 * receiver runs, so the holders filled here are ready for them.
 */
open class App : BaseApplication() {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var mainHandler: Handler

    var activityCount: Int = 0

    var executor: ExecutorService = Executors.newFixedThreadPool(5)

    override fun onCreate() {
        super.onCreate()
        // Published first so that holders and callbacks that receive this later in onCreate can
        // reach App.instance.
        instance = this
        // APP 启动开始
        AdLogConfig.enabled = false
        try {
            // Wrapped so that a failure while configuring the logger is only printed and startup
            // continues.
            HyperLogger.configure(LoggerConfigDisabler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mainHandler = Handler(Looper.getMainLooper())
        // elapsedRealtime counts from boot, including deep sleep, and ignores wall-clock changes,
        // so time since launch can be found by subtraction.
        startTime = SystemClock.elapsedRealtime()


        //init idCache
        EventAgent.appContext = applicationContext
        IdCacheHolder.prefsName = "app_default"
        // The same installer name and user id go to Analytics as user properties and to
        // Crashlytics as a custom key and user id.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(EventAgent.appContext)
        firebaseAnalytics.setUserProperty(
            "installer_package_name",
            packageManager.getInstallerPackageName(packageName)
        )
        firebaseAnalytics.setUserId(AdvertiserIDTracker.getUserId())
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.setCustomKey(
            "installer_package_name",
            packageManager.getInstallerPackageName(packageName)
        )
        firebaseCrashlytics.setUserId(AdvertiserIDTracker.getUserId())
        FirebaseAnalytics.getInstance(this)
            .setUserProperty("channel", "googleplay")
        // If CookieManager throws, the exception is printed and the empty value makes is_ins_login
        // false.
        var cookie: String? = ""
        try {
            val cookieManager = CookieManager.getInstance()
            cookie = cookieManager.getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Logged in when the Instagram cookie carries a non-empty session id
        val isIsnLogin = !(cookie.isNullOrEmpty() || !Pattern.compile(".*sessionid=([^;]*).*")
            .matcher(cookie)
            .run { matches() && !group(1).isNullOrEmpty() })
        // Stored as the string "true" or "false".
        FirebaseAnalytics.getInstance(this)
            .setUserProperty("is_ins_login", "$isIsnLogin")
        // activeNetworkInfo is null when no network is active, which gives "unknown"; otherwise
        // its typeName is used.
        val connectivityManager = getSystemService("connectivity") as ConnectivityManager
        FirebaseAnalytics.getInstance(this)
            .setUserProperty(
                "network_type_name",
                connectivityManager.activeNetworkInfo?.typeName ?: "unknown"
            )


        // AnalyticsLogger becomes the global sender, so events sent through EventSenderHolder
        // reach both Firebase Analytics and AppLog.
        val analyticsLogger = AnalyticsLogger()
        EventSenderHolder.context = this
        EventSenderHolder.sender = analyticsLogger
        FirebaseApp.initializeApp(this)
        // Installs Play Integrity as the App Check provider for this Firebase app.
        FirebaseAppCheck.getInstance()
            .installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())

        // 初始化广告配置
        AdManager.adCache.clear()


        // Consent is passed to the partner ad SDKs only while isRequestAd is true.
        if (ConsentManager.getInstance(this).isRequestAd) {
            // The TCF string is read from default shared preferences; a missing key gives "" and
            // null is treated the same, so nothing is granted without a stored string.
            val iabtcfString =
                PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("IABTCF_TCString", "")
            if (!iabtcfString.isNullOrEmpty()) {
                AppLovinPrivacySettings.setHasUserConsent(true, this)
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "2.1.0")
                InneractiveAdManager.setGdprConsent(true)
                InneractiveAdManager.setGdprConsentString(iabtcfString)
                val instance = MBridgeSDKFactory.getMBridgeSDK()
                instance.setConsentStatus(
                    OkDownloadProvider.context,
                    1
                )
            }

            // The same check applies to the US privacy string: when one is stored, AppLovin gets
            // do-not-sell, Vungle gets its CCPA status, Inneractive gets the string and MBridge
            // gets a do-not-track flag of false.
            val iabusString =
                PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("IABUSPrivacy_String", "")
            if (!iabusString.isNullOrEmpty()) {
                AppLovinPrivacySettings.setDoNotSell(true, this)
                Vungle.updateCCPAStatus(Vungle.Consent.OPTED_IN)
                InneractiveAdManager.setUSPrivacyString(iabusString)
                val instance = MBridgeSDKFactory.getMBridgeSDK()
                instance.setDoNotTrackStatus(false)
            }
        }

        val adValueThreshold = FirebaseRemoteConfig.getInstance().getDouble("ad_value_threshold")
        // Any value that is not positive falls back to 0.1: 0.0 or -1.0 gives 0.1f, and 0.25 gives
        // 0.25f. getDouble returns 0.0 when the key holds no value, so the fallback also covers
        // that case.
        AdValueConfig.threshold = (if (adValueThreshold <= 0.0) 0.1 else adValueThreshold).toFloat()

        // init ad
        AdmobAdapter.onInitFinish = AdEventCallback(this)
        val admobAdapter = AdmobAdapter()
        // The factory, provider and pending-callback maps all use the key "admob-ad", and they are
        // filled before MobileAds.initialize starts with a listener that wraps this adapter.
        AdManager.factories["admob-ad"] = com.synerix.android.admob.ad.AdInstanceFactory()
        AdManager.adProviders["admob-ad"] = ConsentManager.getInstance(this)
        AdManager.pendingCallbacks["admob-ad"] = AdmobInitializer
        try {
            // If initialize throws, the exception is printed and the rest of onCreate still runs.
            MobileAds.initialize(this, AdmobInitListener(admobAdapter))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        EventAgent.listener = AdValueCallback(this)
        AppOpenAdDecoration.Companion.let {
            // App-open ads are kept off the activities named in this blacklist, which covers the
            // splash, startup and main screens and several ad SDK activities; showInterceptor is
            // set to AppOpenAdFilter.
            it.addToBlacklist("SplashActivity")
            it.addToBlacklist("StartupActivity")
            it.addToBlacklist("MainActivity")
            AppOpenAdDecoration.showInterceptor = AppOpenAdFilter
            it.addToBlacklist("AppLovinInterstitialActivity")
            it.addToBlacklist("AdActivity")
            it.addToBlacklist("AppLovinFullscreenActivity")
        }
        // Firebase 读取设定数据
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Fetches are throttled to at most one every 1800 s (30 minutes); until fetched values are
        // activated, values come from the XML defaults.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1800L)
                .build()
        )
        remoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults)
        FirebaseAnalytics.getInstance(this).logEvent("fire_base_start_request", null)
        AppLog.log(LogEventMessage("fire_base_start_request", null))
        // Completion, failure and cancel listeners are attached through three separate calls to
        // b(), each with its own handler that is given this app.
        remoteConfig.b()
            .addOnCompleteListener(
                RemoteConfigCompleteListener(remoteConfig, this) as OnCompleteListener<Boolean>
            )
        remoteConfig
            .b()
            .addOnFailureListener(
                RemoteConfigFailureListener(this)
            )
        remoteConfig
            .b()
            .addOnCanceledListener(
                RemoteConfigCancelListener(this)
            )
        // Receives config updates that arrive after startup, in addition to the listeners above.
        remoteConfig.addOnConfigUpdateListener(
            RemoteConfigUpdateListener(remoteConfig)
        )


        // Installs the upload filter defined below as the global sink.
        UploadFilterHolder.sink = UploadWebFilter()
        val result = GoogleApiAvailabilityLight.getInstance()
            .isGooglePlayServicesAvailable(this)
        // Turns the Play services status into a readable name for the event; any code not listed
        // becomes "unknown".
        val name = when (result) {
            ConnectionResult.SUCCESS -> "success"
            ConnectionResult.SERVICE_MISSING -> "service_missing"
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> "service_version_update_required"
            ConnectionResult.SERVICE_DISABLED -> "service_disabled"
            ConnectionResult.SERVICE_INVALID -> "service_invalid"
            ConnectionResult.SERVICE_UPDATING -> "service_updating"
            else -> "unknown"
        }
        val resultBundle = BundleUtils.createBundle("result", name)
        FirebaseAnalytics.getInstance(this).logEvent("isGooglePlayServicesAvailable", resultBundle)
        AppLog.log(LogEventMessage("isGooglePlayServicesAvailable", resultBundle))


        AppContextHolder2.appContext = applicationContext
        // Requests the FCM registration token; TokenCompleteListener receives the result.
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener(TokenCompleteListener)


        // purchase
        PurchaseConfigSettings().let {
            // The three JWT values come from the manifest meta-data entries named here.
            it.jwtIss = MetaDataReader.getMetaData(applicationContext, "com.synerix.android.purchase.JWT_ISS")
            it.jwtKid = MetaDataReader.getMetaData(applicationContext, "com.synerix.android.purchase.JWT_KID")
            it.jwtKey = MetaDataReader.getMetaData(applicationContext, "com.synerix.android.purchase.JWT_KEY")
            it.isLoggingEnabled = false
            it.appVersion = "2.13.3"
            it.appPackage = "instagram.video.downloader.story.saver"
            it.projectName = "newInsSaver"
            val restorePurchase = true
            PurchaseServiceLocator.loggingEnabled = false
            // The locator's application and settings are assigned before BillingRepository is
            // built, and the repository takes the locator's storage.
            PurchaseServiceLocator.application = this
            PurchaseServiceLocator.configSettings = it
            PurchaseServiceLocator.billingRepository = BillingRepository(
                this,
                PurchaseServiceLocator.storage
            )
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.d("PurchaseAgent::", "PurchaseAgent init with settings:\n$it")
            }
            if (restorePurchase) {
                // Initializes the lazily created restore helper
                PurchaseServiceLocator.purchaseHelper
            }
        }


        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process.
        PurchaseServiceLocator.purchaseRepository.store.observeForever(
            LiveDataObserver(
                PurchaseStateObserver, 0
            )
        )

        VersionControlHolder.debugEnabled = false
        var versionName = "2.13.3"
        // "2.13.3" has no hyphen, so versionName becomes "2.13.3-googleplay"; a name that already
        // has a hyphen is left as it is.
        if (!versionName.contains("-")) {
            versionName = "$versionName-googleplay"
        }
        // Runs on GlobalScope with the default dispatcher, so onCreate does not wait for the
        // fetch; the name is handed over in an ObjectRef.
        GlobalScope.launch {
            OnlineVersionFetch(this@App, Ref.ObjectRef<String>().also { it.element = versionName }).invokeSuspend()
        }
        SaveDirectory.FOLDER_NAME = "A_DownloaderFor" + "Instagram"
        AppRepositories.appContext = applicationContext.applicationContext
        StorageHelper.appContext = applicationContext.applicationContext
        NetworkMonitorHolder.applicationContext = applicationContext.applicationContext

        val downloadSuccessLiveData = DownloadStore2.refreshFlag
        // DownloadSuccessCounter counts only true, so the false posted here is never counted;
        // postValue delivers it later on the main thread.
        downloadSuccessLiveData.postValue(false)
        downloadSuccessLiveData.observeForever(
            LiveDataObserver(
                DownloadSuccessCounter, 0
            )
        )

        ServiceLocator.config = AccountInfo()
        // postValue sets the flag asynchronously on the main thread rather than at once.
        InsDataRepository.showMySavedFlag.postValue(InsDataRepository.isShowMySaved())
        // init account manager
        AccountManager.accountFlow.o(CookieSessionObserver)

        // Both flags are passed as Ref holders so ActivityAdvertCallbacks can read and change them
        // across callbacks; isFirstActivity starts true and hasActivityStarted starts false.
        val isFirstActivity = Ref.BooleanRef()
        isFirstActivity.element = true
        val hasActivityStarted = Ref.BooleanRef()
        registerActivityLifecycleCallbacks(ActivityAdvertCallbacks(this, hasActivityStarted, isFirstActivity))

        // From Android P, each process needs its own WebView data directory, so any process whose
        // name differs from the package gets its own suffix before it uses WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }

        // Called on the main thread, so the monitor records the main thread as the thread it
        // watches.
        initAnrMonitor()

        UserActionState.application = this
        // Both flags come from "common_sp" in private mode (0) and are false until something
        // stores them.
        UserActionState.isParseSuccess =
            getSharedPreferences("common_sp", 0).getBoolean("parse_success_key", false)
        UserActionState.isDownloadStart =
            getSharedPreferences("common_sp", 0).getBoolean("download_start_key", false)
        AppLog.log(UserActionStateLog)

        AppContextHolder2.appContext = this
        // Double-checked locking: the outer check skips the lock once the database exists, and the
        // inner check stops a second build if two threads pass the outer check together.
        // allowMainThreadQueries lets Room run queries on the main thread, where they would
        // otherwise throw.
        if (TopicsDatabase.instance == null) {
            synchronized(TopicsDatabase) {
                if (TopicsDatabase.instance == null) {
                    TopicsDatabase.instance = Room.databaseBuilder(
                        applicationContext,
                        TopicsDatabase::class.java,
                        "topics_db"
                    )
                        .addCallback(TopicsDatabaseCallback())
                        .allowMainThreadQueries()
                        .build()
                }
            }
        }
        // The flag is set before launching, so passing through here again does not start topics
        // setup twice; the setup itself runs on Dispatchers.IO.
        if (!TopicsManager.started) {
            TopicsManager.started = true
            GlobalScope.launch(Dispatchers.IO) {
                TopicsManagerInit(this@App)
            }
        }

        FamilyAdManager.initAdvert()
        // Smaato is set to INFO logging and HTTPS-only traffic.
        val ssmtValue = Config.builder()
            .setLogLevel(LogLevel.INFO)
            .setHttpsOnly(true)
            .build()
        SmaatoSdk.init(this, ssmtValue, "YOUR_SMAATO_PUBLISHER_ID")

        AppLog.log(AccountManagerLog)

        // Uses the same double-checked pattern; the local var carries the instance found either
        // outside or inside the lock to the !! below.
        var userAccountDatabase = UserAccountDatabase.instance
        if (userAccountDatabase == null) {
            synchronized(UserAccountDatabase) {
                userAccountDatabase = UserAccountDatabase.instance
                if (userAccountDatabase == null) {
                    val database = Room.databaseBuilder(
                        applicationContext,
                        UserAccountDatabase::class.java,
                        "user_account_db"
                    )
                        .addCallback(UserAccountDatabaseCallback())
                        .allowMainThreadQueries()
                        .build()
                    UserAccountDatabase.instance = database
                    userAccountDatabase = database
                }
            }
        }
        // getAll runs here on the main thread, which the builder's allowMainThreadQueries permits.
        AccountManager.userAccountDao = userAccountDatabase!!.getUserAccountDao()
        val accounts = AccountManager.userAccountDao.getAll()
        AccountManager.accounts = accounts
        // currentAccount is the first account marked isCurrent, or null when there is none or the
        // list is null.
        AccountManager.currentAccount = accounts?.firstOrNull { it.isCurrent }

        var accountCookie: String? = ""
        try {
            accountCookie = CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Without stored accounts, restore one from the Instagram session cookie
        if (AccountManager.accounts.isNullOrEmpty() && accountCookie != null) {
            // The capture runs up to the next ";" or the end. For "sessionid=abc; csrftoken=x;
            // ds=1" group 1 is "abc", so it checks that the session id is not empty.
            val hasSession = !(accountCookie.isEmpty() || !Pattern.compile(".*sessionid=([^;]*).*")
                .matcher(accountCookie)
                .run { matches() && !group(1).isNullOrEmpty() })
            // An account is added only when the cookie carries a non-empty session id, and only
            // when no stored accounts were loaded.
            if (hasSession) {
                AccountManager.addAccount(accountCookie, false)
            }
        }
        // Runs after the database load and any cookie restore, so it sees the final account list.
        AccountManager.refreshAccounts()
        AccountManager.setSessionTag()
    }

    /**
     * Controlled by the remote flag is_open_anr_check. When it is true, the singleton monitor is
     * started once; when it is false, the monitor is stopped. A null instance does nothing in
     * either case.
     */
    fun initAnrMonitor() {
        if (RemoteConfigHelper.getBoolean("is_open_anr_check")) {
            AnrMonitor.SingletonHolder.instance?.let {
                // Runs when CheckAnrCallback reports an ANR. It logs the message, encodes it as
                // UTF-8 and uploads it under a random UUID name. For example, versionName "1.0"
                // with code 5 gives the directory "anr/1.0（5）".
                val saveListener: (msg: String) -> Unit = { msg ->
                    AppLog.log { "ANR OCCUR >>>\n$msg" }
                    val content = msg.toByteArray(Charsets.UTF_8)
                    // Version name followed by the version code in full-width brackets
                    val versionInfo = try {
                        val packageInfo = packageManager?.getPackageInfo(packageName, 0)
                        // Before P the deprecated int versionCode is read, and from P the long
                        // one; both are typed as Number so they print the same way.
                        val versionCode: Number? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            @Suppress("DEPRECATION")
                            packageInfo?.versionCode
                        } else {
                            packageInfo?.longVersionCode
                        }
                        "${packageInfo?.versionName}\uff08$versionCode\uff09"
                    } catch (e: Exception) {
                        // If the package lookup throws, versionInfo is empty and the upload goes
                        // under "anr" followed by a bare separator.
                        e.printStackTrace()
                        ""
                    }
                    val dirPath = StringBuilder()
                        .append("anr")
                        .append(File.separator)
                        .append(versionInfo).toString()
                    val name = UUID.randomUUID().toString()
                    FirebaseStorageUploader.uploadBytes(content, dirPath, name)
                }
                // Locking on the monitor and then checking running means only the first caller
                // wires the handlers; any later call returns from let untouched.
                synchronized(it) {
                    if (it.running) {
                        return@let
                    } else {
                        AppLog.log(StartCheckLog)
                    }

                    // This is the calling thread, which is the main thread when called from
                    // onCreate.
                    it.monitorThread = Thread.currentThread()

                    val mainHandler = Handler(Looper.getMainLooper())
                    it.tickHandler = mainHandler
                    // The tick task is posted to the main looper and the check task to this
                    // separate thread, so checks keep being scheduled while the main thread is
                    // blocked.
                    val handler = HandlerThread("Monitor_Main_Thread").also { thread ->
                        thread.start()
                    }
                    it.handlerThread = handler
                    it.checkHandler = Handler(handler.looper)
                    // Set before both tasks are posted 1000 ms out, so the value is already in
                    // place when they first run.
                    it.lastTickTime = SystemClock.elapsedRealtime()
                    it.tickHandler?.postDelayed(it.tickTask, 1000)
                    it.checkHandler?.postDelayed(it.checkTask, 1000)
                    //start monitor
                    it.detector = AnrMonitor2(
                        it.monitorThread!!,
                        filesDir.absolutePath + File.separator + "anr" + File.separator + "anrLog.txt",
                        this,
                        CheckAnrCallback(
                            it,
                            saveListener
                        )
                    )
                    // Set last and inside the lock, so a caller waiting on the lock sees true and
                    // returns.
                    it.running = true
                }
            }
        } else {
            // Stops an existing monitor when the remote flag is off.
            AnrMonitor.SingletonHolder.instance?.stop()
        }
    }

    /**
     * Handed to HyperLogger.configure; it turns off logcat output and leaves the other config
     * fields as they are.
     */
    object LoggerConfigDisabler : (LoggerConfig) -> Unit {
        override fun invoke(config: LoggerConfig) {
            config.enableLogcat = false
        }
    }

    /**
     * Decides, by HTTP status code, whether saved content is uploaded to Firebase Storage.
     */
    class UploadWebFilter : UploadFilter {

        override fun save(
            content: ByteArray,
            dirPath: String,
            name: String,
            statusCode: Int?
        ) {
            // Uploads happen only when is_upload_web_open is exactly 1; any other value turns them
            // off.
            val isOpen =
                RemoteConfigHelper.getLong("is_upload_web_open") == 1L
            if (isOpen) {
                // Keeps codes in insertion order and drops duplicates. The second argument below
                // is the default code list.
                val openLog = LinkedHashSet<Int>()
                try {
                    val uploadContent = RemoteConfigHelper.getString(
                        "upload_content_code", "[3301,3302,3303,3304,3305,3306]"
                    )
                    val jSONArray = JSONArray(uploadContent)
                    var i = 0
                    val length = jSONArray.length()
                    while (i < length) {
                        // optInt returns 0 for an entry that is not a number, so such an entry
                        // adds 0.
                        openLog.add(jSONArray.optInt(i))
                        i++
                    }
                } catch (

                    ignored: Exception
                ) {
                } finally {
                    // Runs even when parsing throws, so 429 is always in the set. "[500,502]"
                    // gives {500,502,429}, and malformed text that fails in the JSONArray
                    // constructor gives {429}.
                    openLog.add(429)
                }
                // A null statusCode is never in the set, so it is never uploaded; 429 is uploaded
                // whenever uploads are on.
                if (openLog.contains(statusCode)) {
                    FirebaseStorageUploader.uploadBytes(
                        content,
                        dirPath,
                        name
                    )
                }
            }
        }

        override fun getId(): Int {
            return 261
        }
    }
    /**
     * Installed as the global EventSender; each event is logged to Firebase Analytics and also
     * passed to AppLog.
     */
    class AnalyticsLogger : EventSender {
        override fun send(context: Context, event: String, params: Bundle?) {
            FirebaseAnalytics.getInstance(context)
                .logEvent(event, params)
            AppLog.log(LogEventMessage(event, params))
        }

        /**
         * Logs the id itself as an event name with no parameters.
         */
        override fun init(context: Context, id: String) {
            FirebaseAnalytics.getInstance(context)
                .logEvent(id, null)
            AppLog.log(LogEventMessage(id, null))
        }
    }

    /**
     * Observes DownloadStore2.refreshFlag and counts a download only when the value is exactly
     * true; false and null are ignored.
     */
    object DownloadSuccessCounter : (Any?) -> Unit {
        override fun invoke(success: Any?) {
            if (success != true) return
            val downloadStats = AppRepositories.getDownloadStats()
            // A stored count of 4 becomes 5; it is kept on the stats object and written to
            // "common_sp" with apply, which saves in the background.
            val downloadSuccessTimes = downloadStats.downloadSuccessTimes + 1
            downloadStats.downloadSuccessTimes = downloadSuccessTimes
            val context = downloadStats.context
            context.getSharedPreferences("common_sp", 0)
                .edit()
                .putInt("download_success_times", downloadSuccessTimes)
                .apply()
            // A second, separate counter is also raised by one through its own getter and setter.
            downloadStats.setNewDownloadSuccessTimes(downloadStats.getNewDownloadSuccessTimes() + 1)
        }
    }
    /**
     * instance and startTime are set at the start of onCreate; until then instance is unset and
     * startTime is 0.
     */
    companion object {
        @JvmStatic
        lateinit var instance: App
        @JvmStatic
        var startTime: Long = 0

        @JvmStatic
        var cachedValue: String? = null

    }

}
