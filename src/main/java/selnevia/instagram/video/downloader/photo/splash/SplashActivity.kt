/*
 * Shows the splash screen and then sends the user to the guide screen or the main screen. In
 * onCreate, when PurchaseServiceLocator.issueStore.isPremium() returns false, the app-open ad is
 * preloaded if needed and a NavigateRunnable is posted on the main-thread handler for 2.5 s.
 * Otherwise navigateNext runs at once. navigateNext prepares two more ads and picks
 * GuidePatchActivity or MainActivity from AdManager.enabled and a stored start-up counter,
 * forwarding the launching intent's extras to either screen. onDestroy clears the handler so a
 * pending delayed step cannot run once the activity is gone.
 */
package selnevia.instagram.video.downloader.photo.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ads.interstitial.AdManager
import logging.Logger2 as EventTarget
import app.databinding.ViewModelBindingBase
import app.purchase.PurchaseServiceLocator
import app.screens.BaseActivity
import splash.NavigateRunnable
import app.splash.SplashViewModel
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class SplashActivity : BaseActivity() {

    private var binding: ViewModelBindingBase? = null
    val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Copies any extras from the launching intent so MainActivity receives the same arguments. It
     * then finishes the splash and logs "launch" to Firebase and to EventLogger.
     */
    fun launchMainActivity() {
        val goMain = Intent(this, MainActivity::class.java)
        val localIntent = intent.extras
        if (localIntent != null) {
            goMain.putExtras(localIntent)
        }
        startActivity(goMain)
        // 无过渡动画
        overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE)
        finish()
        // finish() only schedules teardown, so these logging calls still run after it.
        FirebaseAnalytics.getInstance(this).logEvent("launch", null)
        EventLogger.logEvent("launch", null, EventTarget.DEFAULT)
    }

    fun navigateNext() {
        // A delayed call can arrive after the activity has started finishing; returning here keeps
        // a second screen from being started.
        if (isFinishing) {
            return
        }

        AdManager.prepareAd("parse_complete_int_ad")
        AdManager.prepareAd("home_banner_ad")

        // The guide is shown only when ads are disabled and "start_up_times" reads 0. A missing
        // key also counts, because it falls back to DEFAULT_VALUE (0). Nothing in this method
        // changes the counter.
        if (!AdManager.enabled) {
            val spUtils = getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            val startUpTimes = spUtils.getInt("start_up_times", DEFAULT_VALUE)
            if (startUpTimes == DEFAULT_VALUE) {
                val goGuide = Intent(this, GuidePatchActivity::class.java)
                val localIntent = intent.extras
                if (localIntent != null) {
                    goGuide.putExtras(localIntent)
                }
                startActivity(goGuide)
                finish()
            } else {
                launchMainActivity()
            }
        } else {
            launchMainActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the light theme for this activity, whatever the system night setting is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(ViewModelProvider(this).get(SplashViewModel::class.java))

        val hasIssues = PurchaseServiceLocator.issueStore.isPremium()

        if (!hasIssues) {
            val appOpenAd = AdManager.getAd("app_open_ad_id")
            // A new load is requested only when no ad exists or the existing one is not ready, so
            // an ad that has already loaded is kept.
            if (appOpenAd == null || !appOpenAd.isReady()) {
                AdManager.prepareAd("app_open_ad_id")
            }

            handler.postDelayed(
                NavigateRunnable(
                    this,
                    0
                ), 2500L
            )
        } else {
            navigateNext()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing a null token removes every pending callback and message, including the delayed
        // NavigateRunnable.
        handler.removeCallbacksAndMessages(null)
        var ad = AdManager.getAd("app_open_ad_id")
        // Clears adType on the app-open ad if AdManager still holds one.
        ad?.adType = null
    }
}
