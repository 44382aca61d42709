/*
 * Shows the download history list and keeps it in step with downloads. onActivityCreated registers
 * task observers with ObserverRegistry and DownloadStore2, and onDestroy removes those not bound
 * to the view lifecycle. Updates to one task reach the visible row through refreshTaskItem, and
 * onResume either fills or clears the banner container. A batch select mode, toggled by
 * switchBatchSelect and reported through onVisibilityChanged, lets the checked tasks be shared
 * together or deleted in the background.
 */
package app.download.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView
import instagram.video.downloader.story.saver.R
import java.util.Observer
import app.home.ui.BaseFragment
import app.databinding.ListScrollBaseBinding
import app.dialog2.ProgressDialog
import app.download.DownloadStore2
import app.batch.SwitchCheckedListener
import app.rating.TopSpacingDecoration
import app.screens.DestroyListenerRegistry
import app.observer.ObserverRegistry
import app.download2.AppRepositories
import app.ui.EventLogger
import ads.interstitial.AdManager
import premium.PremiumCallbacks
import logging.Logger2
import androidx.core.os.bundleOf
import app.viewmodel.TaskViewModel
import task.DownloadTask2
import app.dialog2.DeleteDialog
import app.share.ShareUtils
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import util2.ActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class DownloadListFragment : BaseFragment(3) {
    var dialog: ProgressDialog? = null
    var adapter: DownloadListAdapter? = null
    var binding: ListScrollBaseBinding? = null
    var autoRefresh = true
    /**
     * Handed to the adapter in onViewCreated, so a replacement must be set before then to reach
     * the rows.
     */
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener =
        SwitchCheckedListener(this)
    var onUrlSelected: ((String) -> Unit)? = null
    /**
     * Receives true when select mode starts, and false when it ends or the screen is paused or
     * hidden.
     */
    var onVisibilityChanged: ((Boolean) -> Unit)? = null

    /**
     * Registered under key 1, the complete observer under key 2; onDestroy removes them by the
     * same instances and keys.
     */
    val addTaskObserver: Observer = TaskObserver(this, 0)

    val completeTaskObserver: Observer = TaskObserver(this, 1)

    /**
     * Each first showing resets the count of new successful downloads to 0; a VIP user also
     * triggers PremiumCallbacks.onPremium if set.
     */
    override fun onFirstShow() {
        if (InterstitialAds.isVip()) {
            PremiumCallbacks.onPremium?.invoke()
            Logger2.log { "App is premium, stop show ad!" }
        }
        AppRepositories.getDownloadStats().setNewDownloadSuccessTimes(0)
    }

    /**
     * Also clears every row's selection, so leaving the screen ends select mode.
     */
    override fun notifyHidden() {
        onVisibilityChanged?.invoke(false)
        adapter?.run {
            setAllSelected(false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only scroll starts are logged, to Firebase and EventLogger, and only while an activity
        // is attached.
        binding?.scrollView?.extScrollChangedListener = object : ExtScrollView.ScrollListener {
            override fun onScrollStart() {
                val bundle = bundleOf("from" to "历史页")
                activity?.run {
                    FirebaseAnalytics.getInstance(this)
                        .logEvent("guide_scroll", bundle)

                    EventLogger.logEvent("guide_scroll", bundle, Logger2)
                }
            }

            override fun onScrollEnd() {}
        }
        // 加入observer
        ObserverRegistry.addObserver(1, addTaskObserver)
        ObserverRegistry.addObserver(
            2,
            completeTaskObserver
        )
        // observeForever is not bound to a lifecycle, so this observer stays active until
        // onDestroy removes it; the list observer below ends with the view lifecycle by itself.
        DownloadStore2.selectedTask.observeForever(taskUpdateObserver)
        DownloadStore2.taskListLiveData.observe(
            viewLifecycleOwner,
            DownloadListObserver(
                this
            )
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_download_list,
            container,
            false
        )
        return binding?.root
    }


    companion object {
        const val DEFAULT_INDEX = 0
        const val INIT_MARKER = 0
    }


    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        val ad = AdManager.getAd("download_banner_ad")
        if (ad != null) {
            ad.setOrientation()
        }
        ObserverRegistry.removeObserver(
            1,
            addTaskObserver
        )
        ObserverRegistry.removeObserver(
            2,
            completeTaskObserver
        )
        DownloadStore2.selectedTask.removeObserver(taskUpdateObserver)
    }

    override fun onPause() {
        super.onPause()
        notifyHidden()
    }

    /**
     * When isAdAllowed returns true the banner container is emptied and hidden; otherwise a ready
     * banner is shown at once, and one not yet ready gets a BannerAdListener stored in adType that
     * shows it from onAdLoaded.
     */
    override fun onResume() {
        super.onResume()
        Logger2.log(OnResumeLogger)
        InterstitialAds.subscribe(activity as? DestroyListenerRegistry)
        if (InterstitialAds.isAdAllowed()) {
            Logger2.log(NativeAdFailedLogger)
            if (binding?.frameContainer?.visibility == View.VISIBLE) {
                binding?.frameContainer?.run {
                    removeAllViews()
                    visibility = View.GONE
                }
            }
        } else {
            binding?.frameContainer?.let { adContainer ->
                if (AdManager.isAdReady("download_banner_ad")) {
                    AdManager.getAd("download_banner_ad")?.showInContainer(adContainer)
                } else {
                    val ad = AdManager.getAd("download_banner_ad")
                    if (ad != null) {
                        ad.adType =
                            BannerAdListener(
                                this,
                                ad,
                                adContainer
                            )
                        ad.setOrientation()
                    }
                }
            }
        }

        // Runs on every resume, whichever branch ran above.
        adapter?.adHolder?.showNativeAd()
    }

    override fun onStart() {
        super.onStart()
        // compareAndSet clears the flag in the same step, so each time it is set causes one full
        // list refresh.
        if (InterstitialAds.isRunning.compareAndSet(true, false)) {
            adapter?.notifyDataSetChanged()
        }
    }

    object OnResumeLogger : () -> String {
        override fun invoke(): String {
            return "onResume: "
        }

    }

    internal class AddTaskLogger(private val task: DownloadTask2) : () -> String {
        override fun invoke(): String {
            return "DownloadListFragmentTT:: observer: ============>addTaskObserver link: ${task.mediaInfo.source}"
        }

    }

    internal class CompleteTaskLogger(private val task: DownloadTask2) : () -> String {
        override fun invoke(): String {
            return "DownloadListFragmentTT:: completeObserver: ============>" +
                    "completeTaskObserver link: ${task.mediaInfo.source}"
        }
    }

    /**
     * Finds the row whose item equals the task; no match yields -1 and nothing is redrawn. A
     * DownloadViewHolder is rebound in place, any other holder goes through notifyItemChanged, and
     * a row without a laid-out holder is left for normal binding.
     */
    fun refreshTaskItem(taskVO: DownloadTask2) {
        val index = adapter?.run {
            itemList.indexOf(itemList.firstOrNull {
                taskVO == it?.item
            } ?: return@run -1)
        } ?: DEFAULT_INDEX
        if (index >= 0) {
            binding?.recyclerList?.findViewHolderForLayoutPosition(index)?.apply {
                if (this is DownloadViewHolder) {
                    bindTask(taskVO)
                } else {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Null values from DownloadStore2.selectedTask are ignored.
     */
    val taskUpdateObserver = object : androidx.lifecycle.Observer<DownloadTask2?> {
        override fun onChanged(taskVO: DownloadTask2?) {
            if (taskVO != null) {
                refreshTaskItem(taskVO)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            setViewModel(ViewModelProvider(this@DownloadListFragment).get(
                TaskViewModel::class.java
            ))
            setLifecycleOwner(viewLifecycleOwner)
        }
        binding?.recyclerList?.run {
            layoutManager = LinearLayoutManager(this@DownloadListFragment.context)
        }
        // With no item animator, notifyItemChanged redraws a row without a change animation.
        binding?.recyclerList?.itemAnimator = null
        // The spacing is 10dp converted to pixels and rounded: at density 2.0 it is 10*2.0+0.5 =
        // 20.5, truncated to 20; at 2.625 it is 26.75, truncated to 26.
        context?.let { ctx ->
            binding?.recyclerList?.run {
                // 10dp spacing between items
                addItemDecoration(TopSpacingDecoration(ctx, DividerItemDecoration.VERTICAL,
                    (10.0F * ctx.resources.displayMetrics.density + 0.5F).toInt()).apply {
                    ContextCompat.getDrawable(ctx, R.drawable.divider)?.let {
                        setDrawable(it)
                    }
                })
            }
        }

        activity?.let {
            // A row click opens MultiPreviewActivity with the whole task list and the clicked
            // task's index, which is -1 if the task is no longer in the list.
            adapter = DownloadListAdapter(it
            ) {
                adapter?.taskList?.run {
                    val index = indexOf(it)
                    activity?.let { act ->
                        MultiPreviewActivity.start(act, PreviewItems(this as List<DownloadTask2>, index),
                            "History")
                    }
                }
            }
        }
        // Without an activity the adapter stays null, so the list shows nothing.
        adapter?.checkedChangeListener = checkedChangeListener
        binding?.recyclerList?.adapter = adapter
    }

    /** Shows the batch menu: every row gets its check box, none checked. */
    fun showBatchSelectMenu() = switchBatchSelect(true)

    fun switchBatchSelect(selectMode: Boolean) {
        adapter?.setAllSelected(selectMode)
        onVisibilityChanged?.invoke(selectMode)
    }

    /**
     * Null entries are dropped; with no adapter the result is empty.
     */
    private fun checkedTasks(): List<DownloadTask2> =
        adapter?.taskList?.filterNotNull()?.filter { it.checked } ?: emptyList()

    /** Shares the files of all checked tasks in one chooser, then leaves select mode. */
    fun repost() {
        val ctx = context ?: return
        // Tasks that yield no share request are skipped, and the first request carries the files
        // of all of them, so tasks with 1 and 3 files are shared as one chooser with 4 files.
        val requests = checkedTasks().mapNotNull { ShareInfoUtils.createShareRequestFromTask(ctx, it, true) }
        // With nothing to share it returns before select mode is left.
        val request = requests.firstOrNull() ?: return
        request.files = ArrayList(requests.flatMap { it.files.orEmpty() })
        request.chooser = true
        request.multiple = true
        ShareUtils.share(ctx, request)
        switchBatchSelect(false)
    }

    /** Asks, then deletes the checked tasks and their files off the main thread. */
    fun extractSaveBatch() {
        val ctx = context ?: return
        // The checked list is captured now, so confirming deletes exactly these tasks even if the
        // selection changes later.
        val tasks = checkedTasks()
        if (tasks.isEmpty()) return
        com.android.billingclient.api.v_2.m(DeleteDialog(ctx, object : ActionListener {
            override fun onAction() {
                // Select mode ends at once, without waiting for the background deletion to finish.
                GlobalScope.launch(Dispatchers.IO) { deleteTasks(ctx.applicationContext, tasks) }
                switchBatchSelect(false)
            }
        }))
    }
}
