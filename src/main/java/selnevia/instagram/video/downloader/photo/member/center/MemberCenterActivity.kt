/*
 * Hosts the member center screen. The companion start method logs a member_center_show event to
 * both Firebase Analytics and the app logger before it launches this activity. onCreate then
 * inflates a data-bound layout, hides the status bar, posts a DispatchRunnable, sets Compose
 * content and starts loading member data into the view model on the IO dispatcher.
 */
package selnevia.instagram.video.downloader.photo.member.center

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import logging.Logger

import instagram.video.downloader.story.saver.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util2.AnalyticsLogger.LogEventMessage

import app.member.ui.MemberCenterTheme
import app.member.ui.MemberCenterViewModel
import app.member.ui.loadMemberDataCoroutine

import ads.interstitial.DispatchRunnable

import app.screens.BaseActivity

import app.databinding.ComposeHostBaseBinding

class MemberCenterActivity : BaseActivity() {
    /**
     * Scoped by viewModels() to this activity, so the same instance survives configuration
     * changes.
     */
    val viewModel: MemberCenterViewModel by viewModels()


    lateinit var binding: ComposeHostBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before binding.composeView is used below, because the lateinit binding throws
        // if it is read while unset.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_center)

        ImmersionBar.with(this)
            .apply { hideBar(BarHide.FLAG_HIDE_STATUS_BAR) }.init()

        // post queues the runnable on the UI thread to run after this point, not inline during
        // onCreate.
        window.decorView.post(DispatchRunnable(this))


        binding.composeView.setContent {
            MemberCenterTheme(this)()
        }

        // Load the member data in the background
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Runs in viewModelScope, so the load is cancelled when the view model is cleared
            // rather than when the activity is recreated.
            loadMemberDataCoroutine(viewModel)
        }
    }

    companion object {
        fun start(context: Activity) {
            // Both events are logged before startActivity, so a show is counted even if the launch
            // throws.
            FirebaseAnalytics.getInstance(context).logEvent("member_center_show", null)
            Logger.log(LogEventMessage("member_center_show", null))
            context.startActivity(Intent(context, MemberCenterActivity::class.java))
        }
    }
}
