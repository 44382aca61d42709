/*
 * Shows one account's media as a three-column grid that the user can multi-select and download,
 * surrounded by login, offline, private-account and empty states. onCreate wires the list,
 * observers and click actions, then updateLoginState calls checkSessionAndLoad, which runs the
 * subclass's getTimelineResponse on an IO coroutine, fills batchItems and hands them to the
 * adapter on the main thread. Download updates come back through applyTaskUpdate and refreshItem,
 * which find an item by URL and redraw only that row. The checkbox listener limits a free user's
 * selection to the reward manager's remaining count. batchItems is shared by the IO loader and
 * main-thread readers.
 */
package selnevia.instagram.video.downloader.photo.batch

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.account.AccountManager
import app.download.list.InterstitialAds
import network2.ParseResult2 as ApiResult
import app.screens.BaseActivity
import batch.BatchCheckListener
import app.databinding.ListScreenBinding
import app.clicks.ClickHandler
import util2.TileSpacingDecoration
import app.dialog2.ProgressDialog
import app.download.DownloadStore2
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.batch.ActivityUpdateObserver
import app.batch.BatchAdapter
import app.batch.BatchDownloadClickListener as BatchClickAction
import app.batch.DownloadStatusObserver
import app.batch.MediaViewHolder
import app.batch.PrivacyPolicySpan
import app.batch.SessionViewModel
import app.batch.TaskListObserver
import app.batch.TaskSelectObserver
import logging.Logger2
import app.ins.model.InsChildNode
import app.ins.model.InsPostBundle
import app.observer.ObserverRegistry
import soldedex.InstaParser
import reward.ads.RewardDialog
import reward.ads.RewardManager
import task.DownloadTask2
import app.util2.AnalyticsLogger as EventTracker
import ads.interstitial.DispatchRunnable as PostLayoutRunnable
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import app.ads.events.AdErrorFormatter as ActivityUtils
import app.refresh.LayoutProvider

import com.bumptech.glide.load.resource.bitmap.CircleCrop

import com.android.billingclient.api.v_2
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

import selnevia.instagram.video.downloader.photo.data.BatchBean
import selnevia.instagram.video.downloader.photo.view.activity.HighlightDetailActivity
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity
import selnevia.instagram.video.downloader.photo.view.activity.TagDetailActivity

import instagram.video.downloader.story.saver.R

import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

import network.NetworkMonitorHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses must supply getTimelineResponse and may override the title, texts, error event and
 * error-state handling; several methods here also branch on the concrete subclass type.
 */
abstract class BatchDownloadActivity : BaseActivity() {

    /**
     * Load-more reads its text: when that is null or empty the footer just finishes instead of
     * starting another page request.
     */
    @JvmField var timelineData: InsPostBundle? = null
    @JvmField var binding: ListScreenBinding? = null
    private var loadingDialog: ProgressDialog? = null
    @JvmField var isPendingRequest = false
    /**
     * Read from the intent by readIntentExtras; it feeds the subtitle, the login card title and
     * the hasUsername gate before any load.
     */
    private var username: String? = null
    private var profilePicUrl: String? = null

    /**
     * Also the source for the checkbox count and for applyTaskUpdate's URL lookup, so a bean must
     * be in this list for its download progress to show.
     */
    @JvmField val batchItems = CopyOnWriteArrayList<BatchBean>()
    /**
     * Built on first access in onCreate, so the tab name comes from the concrete subclass.
     */
    val adapter: BatchAdapter by lazy { BatchAdapter(getSourceTabName()) }
    /**
     * For example, a TagDetailActivity gets "tag", a HighlightDetailActivity gets "story_tab", and
     * every other subclass gets "saved_media".
     */
    fun getSourceTabName(): String = if (this is TagDetailActivity) "tag" else if (this is HighlightDetailActivity) "story_tab" else "saved_media"
    /**
     * Leaves selection mode: resets the view model state, disables the download button, hides and
     * unchecks every checkbox, then resubmits the list so all rows redraw.
     */
    fun clearSelection() { binding?.viewModel?.updateState(false); binding?.tvMessage?.isEnabled = false; for (item in batchItems) { item.isShowCheckBox = false; item.isChecked = false }; adapter.setItems(batchItems) }

    /**
     * Registered with observeForever, so it fires even while the activity is stopped; onDestroy
     * removes it so the account source stops holding the activity.
     */
    private val loginStateObserver = Observer<UserAccount?> { updateLoginState() }

    private val checkListener = object : BatchCheckListener {
        override fun onBatchChecked(buttonView: CompoundButton, isChecked: Boolean, batch: BatchBean?) {
            // isPressed limits the cap to real taps, so programmatic checks skip it. Example: with
            // 3 downloads remaining, a tap that brings the checked count to 4 is undone and the
            // reward dialog opens.
            val count = batchItems.count { it.isChecked }
            // Free users may not select more items than their remaining downloads
            if (buttonView.isPressed && !InterstitialAds.isVip() && count > RewardManager.getInstance().remainingCount) {
                // The view and the bean are both reverted so the row and the count stay in step.
                buttonView.isChecked = false; batch?.isChecked = false
                // The dialog's callback refreshes the remaining-downloads text once it finishes.
                v_2.m(RewardDialog(this@BatchDownloadActivity, "multiselect", getSourceTabName()) { refreshRemainText() })
                return
            }
            // The subtitle shows the count followed by the "selected" string; at zero it falls
            // back to updateTitle.
            if (count > 0) binding?.tvSubtitle?.text = "$count ${getString(R.string.selected)}"
            else updateTitle()
            binding?.tvMessage?.isEnabled = count > 0
        }
    }

    /**
     * Called on an IO coroutine, never on the main thread; a null result is handled like code
     * 3000.
     */
    abstract fun getTimelineResponse(): ApiResult<InsPostBundle>?
    open fun updateDownloadAllText() { binding?.layoutLogin?.actionText?.text = getString(R.string.view_and_download_all) }
    open fun updateTitle() { binding?.tvSubtitle?.text = username }

    /**
     * readIntentExtras must run before updateTitle and updateLoginState, because both read
     * username and profilePicUrl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding: ListScreenBinding = DataBindingUtil.setContentView(this, R.layout.activity_batch_download)
        binding = viewBinding
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        setImmersionPaddingTop(viewBinding.clActionBar)
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = ViewModelProvider(this).get(SessionViewModel::class.java)
        viewBinding.rvList.layoutManager = GridLayoutManager(this, 3)
        // With no item animator, notifyItemChanged redraws a cell without a change animation.
        viewBinding.rvList.itemAnimator = null
        viewBinding.rvList.addItemDecoration(TileSpacingDecoration())
        // The listener is set before the adapter is attached, so the first bound rows already
        // report checks.
        adapter.listener = checkListener
        viewBinding.rvList.adapter = adapter
        readIntentExtras()
        // Only free users see the underlined remaining-downloads text.
        if (!InterstitialAds.isVip()) { binding?.tvRetry?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG; refreshRemainText() }
        updateTitle()
        updateLoginState()
        updateDownloadAllText()
        DownloadStore2.selectedTask.observe(this, TaskListObserver(this))
        // Registered under key 2; onDestroy must remove it with the same key.
        ObserverRegistry.addObserver(2, eventObserver)
        DownloadStore2.latestTask.observe(this, TaskSelectObserver(this))
        InstaParser.pendingUrl.observe(this, DownloadStatusObserver(this))
        InterstitialAds.subscribe(this)
        // Each view gets its own BatchClickAction index, and the debounced listener drops quick
        // repeat taps; the network-error action uses ClickHandler instead.
        binding?.ivBack?.setDebouncedClickListener(listener = BatchClickAction(this, 2))
        binding?.ivShare?.setDebouncedClickListener(listener = BatchClickAction(this, 3))
        binding?.tvWhy?.setDebouncedClickListener(listener = BatchClickAction(this, 4))
        binding?.ivClose?.setDebouncedClickListener(listener = BatchClickAction(this, 5))
        binding?.tvMessage?.setDebouncedClickListener(listener = BatchClickAction(this, 6))
        viewBinding.layoutNetworkError.actionText.setDebouncedClickListener(listener = ClickHandler(viewBinding, this))
        viewBinding.layoutLogin.container.setDebouncedClickListener(listener = BatchClickAction(this, 0))
        viewBinding.tvRetry.setDebouncedClickListener(listener = BatchClickAction(this, 1))
        // Paging runs app.batch.loadMore off the main thread, and only when the timeline text is
        // not empty.
        viewBinding.refreshLayout.setOnLoadMoreListener { if (timelineData?.text.isNullOrEmpty()) viewBinding.refreshLayout.finishLoadMore() else GlobalScope.launch(Dispatchers.IO) { app.batch.loadMore(this@BatchDownloadActivity) } }
        AccountManager.accountFlow.observeForever(loginStateObserver)
    }

    override fun onDestroy() { super.onDestroy(); ObserverRegistry.removeObserver(2, eventObserver); AccountManager.accountFlow.removeObserver(loginStateObserver) }

    /**
     * Resubmitting the list on return shows download or selection changes made while the activity
     * was in the background.
     */
    override fun onResume() { super.onResume(); if (batchItems.isNotEmpty()) { Logger2.log { "Personal:: ============>onResume: " }; adapter.setItems(batchItems) }; refreshRemainText() }

    /**
     * The login card is shown only when there is no account; loading starts only when there is
     * one.
     */
    fun updateLoginState() { val logged = AccountManager.currentAccount != null; binding?.layoutLogin?.root?.visibility = (!logged).toVisibility(); if (logged) checkSessionAndLoad() }

    fun checkSessionAndLoad() {
        // When offline, the analytics event is logged only if the subclass returns a non-empty
        // name, then the network-error layout is shown and no load starts.
        if (NetworkMonitorHolder.getNetworkMonitor().isOnline.value == false) { if (getNetErrorEvent().isNotEmpty()) { val event = getNetErrorEvent(); FirebaseAnalytics.getInstance(this).logEvent(event, null); Logger2.log(EventTracker.LogEventMessage(event, null)) }; binding?.layoutNetworkError?.root?.visibility = View.VISIBLE; binding?.layoutNetworkError?.iconImage?.setImageResource(R.mipmap.ic_network_error); binding?.layoutNetworkError?.messageText?.text = getString(R.string.please_check_your_network); return }
        // Tag pages skip the cookie check; a missing username shows error state 3000 before any
        // request. The dialog is created once and reused across reloads.
        if ((this is TagDetailActivity || hasLoginSession())) { if (!hasUsername()) { showErrorState(3000); return }; if (loadingDialog == null) loadingDialog = ProgressDialog(this, getString(R.string.loading), true); if (loadingDialog?.isShowing != true) loadingDialog?.let { v_2.m(it) }; batchItems.clear()
            // Only code 2000 fills the list; any other code leaves it empty and falls through to
            // showErrorState. Beans are added on the IO thread, and the copy-on-write list lets
            // the main thread iterate it at the same time (onResume, clearSelection). Items with a
            // URL already present are skipped, so each URL appears at most once, also when two
            // loads overlap (an account change reloads while a load runs).
            GlobalScope.launch(Dispatchers.IO) { val res = getTimelineResponse(); if (res != null && res.code == 2000) res.data?.items?.let { items -> synchronized(batchItems) { for (item in items) if (!containsNode(item, batchItems)) batchItems.add(BatchBean(item, InterstitialAds.loadTaskFromDb(this@BatchDownloadActivity, item.url), this@BatchDownloadActivity is MySavedMediaActivity)) } }
                // The dialog is dismissed only while the activity is alive, since its window goes
                // away with the activity. A null response maps to 3000, which shows the generic
                // empty state. A load that ends with items hides it: an overlapping load (sign-in
                // reloads twice) may have shown it after this load's clear emptied the list.
                withContext(Dispatchers.Main) { if (!isFinishing) { if (loadingDialog?.isShowing == true && !ActivityUtils.isDestroyed(this@BatchDownloadActivity)) loadingDialog?.dismiss() }; if (batchItems.isEmpty()) showErrorState(res?.code ?: 3000) else { binding?.layoutNetworkError?.root?.visibility = View.GONE; trackPostDownShow(); adapter.setItems(batchItems) }; binding?.rvList?.post(PostLayoutRunnable(this@BatchDownloadActivity)) } }
        } else { binding?.layoutLogin?.root?.visibility = View.VISIBLE; binding?.tvWhy?.visibility = View.GONE; if (!profilePicUrl.isNullOrEmpty()) binding?.layoutLogin?.icon?.let { Glide.with(this).load(profilePicUrl).transform(CircleCrop()).into(it) }; binding?.layoutLogin?.titleText?.text = username
            // The span starts at 0 and ends at the text length, so the whole privacy-policy text
            // is one clickable link; LinkMovementMethod is what makes it respond to taps.
            val policyText = getString(R.string.privacy_policy); val policy = SpannableStringBuilder(policyText); policy.setSpan(PrivacyPolicySpan(this), policyText.length - policyText.length, policyText.length, 33); binding?.layoutLogin?.subtitleText?.text = policy; binding?.layoutLogin?.subtitleText?.movementMethod = LinkMovementMethod.getInstance() } }

    /**
     * An empty name from an override turns off offline event logging in checkSessionAndLoad.
     */
    open fun getNetErrorEvent(): String = "postDown_netError"
    open fun hasUsername(): Boolean = !username.isNullOrEmpty()
    /**
     * Example: code 2201 shows the private-account layout with a larger icon top margin and no
     * action button; 3001 logs postDown_getError and shows the empty state; any other code, such
     * as 3000, logs postDown_show_empty and shows the same empty state.
     */
    open fun showErrorState(stateCode: Int) { when (stateCode) { 2201 -> { FirebaseAnalytics.getInstance(this).logEvent("storyDown_private", null); Logger2.log(EventTracker.LogEventMessage("storyDown_private", null)); binding?.layoutNetworkError?.root?.visibility = View.VISIBLE; binding?.tvWhy?.visibility = View.GONE; binding?.layoutNetworkError?.actionText?.visibility = View.GONE; binding?.layoutNetworkError?.titleText?.visibility = View.VISIBLE; binding?.layoutNetworkError?.titleText?.text = getString(R.string.this_account_is_private); binding?.layoutNetworkError?.iconImage?.setImageResource(R.mipmap.ins_login_pic); binding?.layoutNetworkError?.messageText?.text = getString(R.string.need_follow_this_account); binding?.layoutNetworkError?.iconImage?.layoutParams = binding?.layoutNetworkError?.iconImage?.layoutParams?.apply { (this as ViewGroup.MarginLayoutParams).topMargin = resources.getDimension(R.dimen.private_pic_top_margin).toInt() } }; 3001 -> { FirebaseAnalytics.getInstance(this).logEvent("postDown_getError", null); Logger2.log(EventTracker.LogEventMessage("postDown_getError", null)); showEmptyState() }; else -> { FirebaseAnalytics.getInstance(this).logEvent("postDown_show_empty", null); Logger2.log(EventTracker.LogEventMessage("postDown_show_empty", null)); showEmptyState() } } }
    /**
     * Reuses the network-error layout with the empty icon and message, and hides the "why" link.
     */
    fun showEmptyState() { binding?.layoutNetworkError?.root?.visibility = View.VISIBLE; binding?.tvWhy?.visibility = View.GONE; binding?.layoutNetworkError?.iconImage?.setImageResource(R.mipmap.ic_empty); binding?.layoutNetworkError?.messageText?.text = getString(R.string.failed_to_get_files) }

    open fun trackPostDownShow() { FirebaseAnalytics.getInstance(this).logEvent("postDown_show", null); Logger2.log(EventTracker.LogEventMessage("postDown_show", null)) }

    /**
     * indexOf returns a negative index for a bean not in the adapter, and then nothing is redrawn.
     */
    fun refreshItem(item: BatchBean?) { val pos = adapter.indexOf(item); Logger2.log { "Personal:: updateItem: =======>parse position: $pos" }; if (pos < 0) return; adapter.notifyItemChanged(pos) }
    /**
     * Compares URLs by equality with a linear scan, so loading n items costs up to n squared
     * comparisons.
     */
    fun containsNode(node: InsChildNode, list: List<BatchBean>): Boolean = list.any { it.timelineDataNode.url == node.url }
    open fun readIntentExtras() { username = getIntent()?.getStringExtra("username"); profilePicUrl = getIntent()?.getStringExtra("profilePicUrl") }
    fun refreshRemainText() { Logger2.log { "Personal:: updateRemainText: =========>updateRemainText" }; binding?.tvRetry?.text = getString(R.string.remain_downloads, RewardManager.getInstance().remainingCount.toString()) }

    /**
     * Finds the first bean whose URL equals the task's source URL, clears its loading flag and
     * attaches the task before anything is redrawn.
     */
    fun applyTaskUpdate(task: DownloadTask2) {
        val batch = batchItems.find { it.timelineDataNode.url == task.mediaInfo.source }
        batch?.isLoading = false; batch?.taskVO = task
        val pos = adapter.indexOf(batch)
        Logger2.log { "Personal:: updateItem: =============>download position: $pos" }
        // A task for media not in this list stops here.
        if (pos < 0) return
        val holder = binding?.rvList?.findViewHolderForLayoutPosition(pos)
        // A visible MediaViewHolder is updated in place with bindTask; another visible holder gets
        // notifyItemChanged. When no holder is laid out, only the bean changes and the next bind
        // shows it.
        if (holder != null) { if (holder is MediaViewHolder) holder.bindTask(task) else adapter.notifyItemChanged(pos) }
    }

    // A web login exists when the Instagram cookie carries a non-empty sessionid
    private fun hasLoginSession(): Boolean { val cookie = try { CookieManager.getInstance().getCookie("https://www.instagram.com/") ?: "" } catch (e: Exception) { e.printStackTrace(); "" }
        // The whole cookie string must match, so any non-empty text after "sessionid=" up to the
        // next ";" or the end of the string counts as a session.
        if (cookie.isNotEmpty()) { val matcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookie); if (matcher.matches()) { val sessionId = matcher.group(1); if (!sessionId.isNullOrEmpty()) return true } }
        // An empty cookie, a failed lookup or a sessionid with no value all end here.
        return false }

    /**
     * Initialised with the activity object itself, before onCreate runs, so it is ready for
     * registration.
     */
    private val eventObserver = ActivityUpdateObserver(this)

    /** Given to the reward dialog so a granted reward refreshes the remaining-downloads text. */
    class RemainTextRefresher(private val activity: BatchDownloadActivity) : () -> Unit { override fun invoke() = activity.refreshRemainText() }
}
