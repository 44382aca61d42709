/*
 * Launch screen that decides which screen comes next and when. onCreate forces light mode, runs
 * the API-level helper around super.onCreate, records the start time, initialises ads, logs
 * new-user and first-open-of-the-day events during the first thirty days, asks for an app-open ad,
 * then calls waitForAdThenLaunch. That method posts a LaunchRunnable on the main handler after
 * whatever is left of a remote-config minimum display time, while premium users skip straight to
 * launchNextScreen. launchNextScreen opens MainActivity, or GuidePatchActivity on a first start
 * when ads are not enabled, passing deep-link extras through with an added fcm_key. onDestroy
 * clears pending callbacks so no launch fires afterwards.
 */
package selnevia.instagram.video.downloader.photo.ui.startup

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import ads.interstitial.AdManager
import analytics.EventReporter
import androidx.appcompat.app.AppCompatDelegate
import com.synerix.android.admob.ad.AppOpenAdDecoration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util2.AnalyticsLogger.LogEventMessage
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.util.Date
import logging.Logger2 as AppLogger
import app.purchase.PurchaseServiceLocator
import app.screens.BaseActivity
import util2.RemoteConfigManager2 as RemoteConfigManager
import settings.SharedPrefsHelper
import startup.DateFormats
import startup.LaunchRunnable
import startup.StartupHelper
import startup.StartupHelperLegacy
import startup.StartupHelperV32
import tracking.AdvertiserIDTracker

class StartupActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Lazy, so the implementation is picked on first use, which is the preCreate call in onCreate;
     * S_V2 is API 32.
     */
    val helper: StartupHelper by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            StartupHelperV32(this)
        } else {
            StartupHelperLegacy(this)
        }
    }

    /**
     * Holds the delayed launch posted by waitForAdThenLaunch; onDestroy clears everything queued
     * on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Stays 0 until onCreate sets it from elapsedRealtime; it is the base for the minimum display
     * time.
     */
    var startTimeMillis: Long = 0L

    /**
     * 启动主界面
     */
    fun launchMainActivity() {
        // Both are declared outside the try so the fallback below can see the error and whether
        // the intent was a deep link.
        var anotherException: Exception? = null
        var isDeepLink = false
        try {
            val mainActivityIntent = Intent(this@StartupActivity, MainActivity::class.java)
            val bundle = intent.extras
            // A deep link turns AdManager on, turns off the app-open ad on start and adds fcm_key
            // to the extras sent to MainActivity.
            if (bundle != null && isDeepLinkIntent(intent)) {
                isDeepLink = true
                App.instance?.let { app ->
                    FirebaseAnalytics.getInstance(app).logEvent("fcm_open_no_survival", null)
                    AppLogger.log(LogEventMessage("fcm_open_no_survival", null))
                }
                AdManager.enabled = true
                AppOpenAdDecoration.showOnStart = false
                bundle.putInt("fcm_key", 539035696)
                mainActivityIntent.putExtras(bundle)
            }
            startActivity(mainActivityIntent)
        } catch (e: Exception) {
            anotherException = e
        }

        // After any failure, a plain MainActivity start is tried; runCatching drops a second
        // failure so finish still runs.
        anotherException?.let {
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(it)
            // The error event is logged only when the failure happened on the deep-link path.
            if (isDeepLink) {
                App.instance?.let { app ->
                    FirebaseAnalytics.getInstance(app).logEvent("start_has_error", null)
                    EventReporter.report("start_has_error", null, AppLogger)
                }
            }
            // 容错
            runCatching {
                startActivity(Intent(this@StartupActivity, MainActivity::class.java))
            }
        }
        // Zero for both resources means no transition animation; finish keeps this screen out of
        // the back stack.
        overridePendingTransition(DEFAULT_CODE, DEFAULT_CODE)
        finish()

        // app用户打开日志
        FirebaseAnalytics.getInstance(this).logEvent("launch", null)
        EventReporter.report("launch", null, AppLogger)
    }

    /**
     * 判断 intent 是否带有 deeplink action
     */
    fun isDeepLinkIntent(intent: Intent): Boolean {
        val bundle = intent.extras
        // A missing bundle gives null and a missing key gives the empty string, and neither
        // matches any of the four actions, so the result is false.
        val action = bundle?.getString("action", "")
        return action == "open_url" || action == "download_url"
                        || action == "open_feed" || action == "open_activity"
    }

    /**
     * 启动下一个界面
     */
    fun launchNextScreen() {
        // Stops a second launch when the activity is already finishing, for example if the delayed
        // runnable fires after a result closed it.
        if (isFinishing) return
        // With ads already enabled the start count is not read and MainActivity opens directly.
        if (AdManager.enabled) {
            launchMainActivity()
        } else {
            val sp = getSharedPreferences("common_sp", MODE_PRIVATE)
            // Read here only; 0, which is also the default when the key is absent, sends the user
            // to the guide screen.
            val startupTimes = sp.getInt("start_up_times", 0) // 启动次数
            if (startupTimes == 0) {
                // 首次启动，先进入引导界面
                try {
                    val guidePatchActivityIntent =
                        Intent(this@StartupActivity, GuidePatchActivity::class.java)
                    val bundle = intent.extras
                    if (bundle != null && isDeepLinkIntent(intent)) {
                        App.instance?.let { app ->
                            FirebaseAnalytics.getInstance(app)
                                .logEvent("fcm_open_no_survival", null)
                            AppLogger.log(LogEventMessage("fcm_open_no_survival", null))
                        }
                        AdManager.enabled = true
                        AppOpenAdDecoration.showOnStart = false
                        bundle.putInt("fcm_key", 539035696)
                        guidePatchActivityIntent.putExtras(bundle)
                    }
                    startActivity(guidePatchActivityIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // 容错
                    runCatching {
                        startActivity(Intent(this@StartupActivity, MainActivity::class.java))
                    }
                }
                // Runs after the guide start and after the fallback alike, so this screen always
                // closes on this path.
                finish()
            } else {
                // 非首次启动，直接进入主页
                launchMainActivity()
            }
        }
    }

    fun waitForAdThenLaunch() {
        // Premium users do not wait for the minimum display time at all.
        if (PurchaseServiceLocator.getIssueStore().isPremium()) {
            launchNextScreen()
            return
        }
        // The load is only started here; the launch below is scheduled whether or not the ad
        // becomes ready.
        val ad = AdManager.getAd("app_open_ad_id")
        if (ad == null || !ad.isReady()) {
            AdManager.prepareAd("app_open_ad_id")
        }
       
        // 计算最少显示时间 - 减去已经过去的时间
        val elapsedTime = SystemClock.elapsedRealtime() - startTimeMillis
        // With a config of 3000 ms and 1200 ms already gone, the delay is 1800 ms; with 3500 ms
        // gone the result is negative and is clamped to 0.
        val remaining = RemoteConfigManager.getLong("at_least_start_app_time") - elapsedTime
        val estimatedLaunchTime = if (remaining <= 0) 0L else remaining
        
        mainHandler.postDelayed(LaunchRunnable(this, 0), estimatedLaunchTime)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_CANCELED counts as agreement and schedules the launch; a
        // canceled result closes this screen without launching.
        if (requestCode == 100) {
            if (resultCode != Activity.RESULT_CANCELED) {
                FirebaseAnalytics.getInstance(this).logEvent("photoPermission_allow", null)
                AppLogger.log(LogEventMessage("photoPermission_allow", null))
                waitForAdThenLaunch()
                this.applicationContext.getSharedPreferences("app_default", MODE_PRIVATE).edit()
                    .putBoolean("has_agree_policies", true).apply()
            } else {
                overridePendingTransition(DEFAULT_CODE, DEFAULT_CODE)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity starts in light mode from the first inflation.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        // Brackets super.onCreate with the hooks of the helper picked for this API level.
        helper.preCreate()
        super.onCreate(savedInstanceState)
        helper.postCreate()
        // Taken after setup, so the minimum display time is measured from here.
        startTimeMillis = SystemClock.elapsedRealtime()
        AdManager.init(this)
        // 用户首次安装日期
        if (!SharedPrefsHelper.hasKey(this, "version_install_date")) {
            // 真·新用户
            App.instance?.let { app ->
                FirebaseAnalytics.getInstance(app).logEvent("real_new_user", null)
                EventReporter.report("real_new_user", null, AppLogger)
            }
            // Written only once, so its presence is what marks later starts as not new.
            SharedPrefsHelper.putLong(this, "version_install_date", System.currentTimeMillis())
        }
        
        // 用户30天内的日活数据
        val installDate = SharedPrefsHelper.getLong(this, "version_install_date")
        val currentTimeMillis = System.currentTimeMillis()
        // 30 × 24 × 60 × 60 = 2,592,000, and multiplying by 1000L gives 2,592,000,000 as a Long,
        // which is above the Int maximum of about 2.147 billion.
        val thirtyDaysMillis = 30 * 24 * 60 * 60 * 1000L
        // 30天内日活
        if (currentTimeMillis - installDate <= thirtyDaysMillis) {
            // 特定日期key（按天区分）
            val currentDate = Date(currentTimeMillis)
            val currentDateString: String = DateFormats.DATE_FORMAT.format(currentDate)
            // One key per formatted date, so the block below runs at most once per calendar day.
            val specialDateKey = "app_open_date_$currentDateString"
            // 如果今天第一次打开应用
            if (!SharedPrefsHelper.hasKey(this, specialDateKey)) {
                // 增加30天内打开次数
                val times =
                    SharedPrefsHelper.getInt(this, "app_open_time_in_last_30_days") + 1
                // 打点每天第一次打开记录
                val bundle = Bundle()
                bundle.putString("userid", AdvertiserIDTracker.getUserId())
                bundle.putString("open_date", currentDateString)
                bundle.putInt("open_days", times)
                FirebaseAnalytics.getInstance(this).logEvent("app_open_times", bundle)
                EventReporter.report("app_open_times", bundle, AppLogger)
                // 更新至Sp
                SharedPrefsHelper.putInt(this, "app_open_time_in_last_30_days", times)
                // 标记今天已打开
                SharedPrefsHelper.putLong(this, specialDateKey, 1L)
            }
        }

        // 判断是否有缓存，如果没有则开始load
        val ad = AdManager.getAd("app_open_ad_id")
        if (ad == null || !ad.isReady()) {
            AdManager.prepareAd("app_open_ad_id")
        }
        // The minimum display time counts from startTimeMillis, so the ad checks above do not add
        // to the wait.
        waitForAdThenLaunch()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every queued callback and message, including a pending
        // LaunchRunnable.
        mainHandler.removeCallbacksAndMessages(null)
        // Clears adType on the cached app-open ad, if one exists.
        AdManager.getAd("app_open_ad_id")?.adType = null
    }
}
