/*
 * Shows the download recommendation screen. onCreate inflates the layout, makes the bars
 * transparent, logs an enter event, and builds a RecommendItemController over the binding for the
 * current account. It then connects three RecommendViewModel LiveData streams to handler objects
 * that take this activity. The back image and the title both close the screen, and the matching
 * exit event is logged when destroy listeners are notified.
 */
package selnevia.instagram.video.downloader.photo.downloads.recommend

import app.account.AccountManager
import app.util2.AnalyticsLogger.LogEventMessage
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.MediaItemBindingBase
import app.coroutines.setDebouncedClickListener
import app.home.ProgressUpdateFunction
import app.home.RecommendItemController
import app.home.RecommendViewModel
import app.home.TaskBindFunction
import app.home.TaskRefreshFunction
import instagram.video.downloader.story.saver.R
import logging.Logger
import app.screens.BaseActivity

class DownloadRecommendActivity : BaseActivity() {
    /**
     * Created on first access, which happens in onCreate after super.onCreate, so the provider is
     * scoped to this activity instance.
     */
    val viewModel: RecommendViewModel by lazy {
        ViewModelProvider(this)[RecommendViewModel::class.java]
    }
    /**
     * Both lateinit fields are set only in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MediaItemBindingBase
    lateinit var recommendHelper: RecommendItemController

    override fun notifyDestroyListeners() {
        super.notifyDestroyListeners()
        // The exit event is logged after the base class notifies its listeners.
        FirebaseAnalytics.getInstance(this).logEvent("download_recommend_exit", null)
        Logger.d(LogEventMessage("download_recommend_exit", null))
    }

    /**
     * Lint flags the missing super call, so the warning is suppressed; the framework's view state
     * is therefore not written either.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is deliberately not saved.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download_recommend)
        setStatusAndNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.tt_transparent))
        setImmersionMarginTop(binding.topLayout)
        FirebaseAnalytics.getInstance(this).logEvent("download_recommend_enter", null)
        Logger.d(LogEventMessage("download_recommend_enter", null))
        // Must follow setContentView, because the controller is built over the binding assigned
        // above.
        recommendHelper = RecommendItemController(this, binding)
        recommendHelper.showEvent(AccountManager.currentAccount)
        // Each observer is tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.currentTask.observe(this, Observer(TaskBindFunction(this)))
        viewModel.selectedTask.observe(this, Observer(TaskRefreshFunction(this)))
        viewModel.eventLiveData.observe(this, Observer(ProgressUpdateFunction(this)))
        // Debounced, so a quick double tap does not call finish twice.
        binding.backImage.setDebouncedClickListener {
            finish()
        }
        binding.titleText.setDebouncedClickListener {
            finish()
        }
    }

}
