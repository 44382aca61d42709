/*
 * Shows one account's timeline as a selectable grid of posts for batch download. onViewCreated
 * builds the list from a view stub, reads the account arguments, wires the click actions and
 * observers, and then calls loadPageContent. That method checks the network state and an Instagram
 * session cookie and either shows an error or login state, or fetches a page on an IO coroutine.
 * Results are collected in batchList and handed to the adapter on the main thread. Download and
 * selection updates come back through observers and the selection listener, which refresh single
 * grid items and the free-download counters.
 */
package app.feed

import ads.interstitial.AdManager
import ads.interstitial.DispatchRunnable
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.CookieManager
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.batch.ActivityUpdateObserver
import app.batch.BatchAdapter
import app.batch.MediaViewHolder
import app.batch.SessionViewModel
import app.coroutines.setDebouncedClickListener
import com.android.billingclient.api.v_2
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import post.media.InsPostDataLog
import post.media.PostConverter
import app.databinding.BaseSelectBottomBinding
import util2.TileSpacingDecoration
import app.download.DownloadHelper
import app.download.DownloadStore2
import app.ui.EventLogger
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity
import selnevia.instagram.video.downloader.photo.data.BatchBean
import app.download.list.InterstitialAds
import java.util.Observer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import batch.BatchCheckListener
import logging.Logger2
import app.ins.model.InsPostBundle
import app.feed.PersonalClickListener as FeedClickAction
import network.NetworkMonitorHolder
import app.observer.ObserverRegistry
import soldedex.InstaParser
import app.parser.ProfileParser
import network2.ParseResult2
import reward.ads.RewardDialog
import reward.ads.RewardManager
import app.screens.DestroyListenerRegistry
import task.DownloadTask2
import app.ins.parser.TimelineLoader as InsParser
import transform.AvatarTransformation
import app.util2.ConfigFlags
import app.util2.CookieUtils

/**
 * Shows an account's timeline as a three-column grid of thumbnails that can be
 * multi-selected and downloaded in a batch.
 */
open class PersonalFeedFragment : Fragment() {

    /** Account name this feed shows (set in [readArguments]). */
    var username: String? = null

    /** Profile picture URL, used only by the login overlay. */
    var profilePicUrl: String? = null

    /** Hides the jump-to-browser button in the empty state when false. */
    var showJumpBrowser: Boolean = true

    /**
     * Assigned in onCreateView and read through safe calls everywhere, so code that runs before
     * the view exists, or from a late coroutine, does nothing instead of failing.
     */
    var binding: BaseSelectBottomBinding? = null

    /** Last loaded timeline page; a non-empty `text` means a further page exists. */
    var pageInfo: InsPostBundle? = null

    /**
     * Lazy, so the adapter is created on first use and gets the tab name returned by getTabName
     * for the concrete subclass.
     */
    val adapter by lazy { BatchAdapter(getTabName()) }

    /**
     * The in-memory list of batches backing the grid. Kept separately from the
     * adapter so the background parse coroutine can fill it off the main thread.
     */
    val batchList = CopyOnWriteArrayList<BatchBean>()

    /**
     * Subclasses of type StoryHomeFragment report "story_tab". All others report "post_tab". The
     * adapter and the reward dialog both get this name.
     */
    fun getTabName(): String = if (this is StoryHomeFragment) "story_tab" else "post_tab"

    /**
     * Must run before the layout manager and adapter are set in onViewCreated, because
     * recyclerView and refreshLayout stay null until the stub is inflated. After the first inflate
     * the stub leaves the view tree, so a repeat call finds null and does nothing.
     */
    open fun inflateListView() {
        val stub: ViewStub? = view?.findViewById(R.id.rvStub)
        stub?.run {
            layoutResource = R.layout.layout_batch_list_default
            val root: View = inflate()
            recyclerView = root.findViewById(R.id.rvList)
            refreshLayout = root.findViewById(R.id.refreshLayout)
        }
    }

    /**
     * Filled only by inflateListView. Null until then, or if the layout has no such view, so every
     * use goes through safe calls.
     */
    var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Inflates the data-binding layout and keeps the binding. The fragment's view is the binding
     * root, or null if inflation produced no binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_personal_feed, container, false)
        binding?.lifecycleOwner = this
        return binding?.root
    }

    /** Sets the label of the button on the login overlay. */
    open fun updateDownloadAllButton() {
        binding?.loginInclude?.titleText?.setText(R.string.view_and_download_all)
    }

    /**
     * Removes the same observer instance added under key 2 in onViewCreated. LiveData observers
     * tied to viewLifecycleOwner detach on their own and need no removal here.
     */
    override fun onDestroy() {
        super.onDestroy()
        ObserverRegistry.removeObserver(2, downloadObserver)
    }

    /**
     * Re-pushes the cached batches so statuses changed while the fragment was paused are redrawn.
     * The remain count is refreshed because a reward dialog may have changed it.
     */
    override fun onResume() {
        super.onResume()
        InterstitialAds.subscribe(activity as? DestroyListenerRegistry)
        if (batchList.isNotEmpty()) {
            Logger2.log { "Personal:: onResume: onResume" }
            adapter.setItems(batchList)
        }
        updateRemainText()
    }

    /**
     * Order matters here. The list must exist before the grid is configured, and arguments must be
     * read before loadPageContent uses username and profilePicUrl.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.viewModel = ViewModelProvider(this)[SessionViewModel::class.java]
        binding?.lifecycleOwner = this
        inflateListView()
        // Three columns. Item animations are switched off so the frequent single-item updates from
        // downloads redraw without animation.
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        recyclerView?.addItemDecoration(TileSpacingDecoration())
        recyclerView?.itemAnimator = null

        adapter.listener = selectionListener
        // The retry action only logs the item-click event to both analytics sinks. It does not
        // trigger any reload.
        adapter.retryAction = {
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("personal_post_item_click", null)
                EventLogger.logEvent("personal_post_item_click", null, Logger2)
            }
        }
        recyclerView?.adapter = adapter

        readArguments()
        // Only non-VIP users get the underlined select-all text and the remaining-download count.
        if (!InterstitialAds.isVip()) {
            binding?.selectAllText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            updateRemainText()
        }
        updateSelectedCount(0)
        updateDownloadAllButton()

        loadPageContent()

        // The three LiveData observers follow the view lifecycle. The plain Observer is registered
        // globally under key 2 and is removed in onDestroy.
        DownloadStore2.selectedTask.observe(viewLifecycleOwner, BatchTaskObserver(this))
        ObserverRegistry.addObserver(2, downloadObserver)
        DownloadStore2.latestTask.observe(viewLifecycleOwner, BatchTaskResultObserver(this))
        InstaParser.pendingUrl.observe(viewLifecycleOwner, DownloadStateObserver(this))

        // Each view gets a debounced action built from the fragment and a distinct code. The
        // handling for each code lives in the click-listener class.
        binding?.selectText?.setDebouncedClickListener(listener = FeedClickAction(this, 3))
        binding?.countText?.setDebouncedClickListener(listener = FeedClickAction(this, 4))
        binding?.networkErrorInclude?.subtitleText?.setDebouncedClickListener(listener = FeedClickAction(this, 5))
        binding?.networkErrorInclude?.actionText?.setDebouncedClickListener(listener = FeedClickAction(this, 0))
        binding?.loginInclude?.container?.setDebouncedClickListener(listener = FeedClickAction(this, 1))
        binding?.selectAllText?.setDebouncedClickListener(listener = FeedClickAction(this, 2))
        // An empty or null next-page marker means there is nothing more to load, so the footer
        // spinner is stopped at once. Otherwise the next page is fetched on an IO coroutine.
        refreshLayout?.setOnLoadMoreListener { if (pageInfo?.text.isNullOrEmpty()) refreshLayout?.finishLoadMore() else GlobalScope.launch(Dispatchers.IO) { LoadMoreCoroutine(this@PersonalFeedFragment).loadMore() } }

        AdManager.prepareAd("reward_ad")
    }

    /** Reads the account data from the fragment arguments. */
    open fun readArguments() {
        // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
        // when arguments itself is null.
        username = arguments?.getString("username")
        profilePicUrl = arguments?.getString("profilePicUrl")
        showJumpBrowser = arguments?.getBoolean("is_show_jump_browser") ?: true
    }

    /**
     * Tracks how many posts the user has multi-selected and enforces the free-tier
     * limit: selecting an item past the remaining free quota reverts the checkbox
     * and shows the reward dialog.
     */
    val selectionListener = object : BatchCheckListener {
        // The count is taken over the whole backing list. Only a pressed button, meaning a direct
        // touch, is checked against the quota. Example: with remainingCount 2 and three checked
        // items, the tap is undone and the reward dialog opens. With two checked items, the count
        // of 2 is accepted.
        override fun onBatchChecked(btn: CompoundButton, isChecked: Boolean, entity: BatchBean?) {
            val count = batchList.count { it.isChecked }
            if (btn.isPressed && !InterstitialAds.isVip() && count > RewardManager.getInstance().remainingCount) {
                btn.isChecked = false
                entity?.isChecked = false
                context?.let {
                    val rewardDialog = RewardDialog(
                        it,
                        "multiselect",
                        getTabName()
                    ) { updateRemainText() }
                    v_2.m(rewardDialog)
                }
                return
            }
            updateSelectedCount(count)
            // The count button is usable only while at least one item is checked.
            binding?.countText?.isEnabled = count > 0
        }
    }

    /**
     * Open so that subclasses can log their own analytics event names.
     */
    open fun getNetErrorEventName() = "postDown_netError"

    open fun getShowEventName() = "postDown_show"

    /**
     * Loads the first page. Shows the network error state when offline and the
     * login overlay when there is no Instagram session; otherwise shows a spinner,
     * fetches the timeline in the background and fills the grid.
     */
    fun loadPageContent() {
        // A null value, before the monitor has reported anything, is treated as online. Only an
        // explicit false shows the network error.
        var networkConnected = NetworkMonitorHolder.getNetworkMonitor().isOnline.value
        networkConnected = networkConnected == null || networkConnected
        if (!networkConnected) {
            val event = getNetErrorEventName()
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent(event, null)
                EventLogger.logEvent(event, null, Logger2)
            }
            binding?.networkErrorInclude?.root?.visibility = View.VISIBLE
            binding?.selectText?.visibility = View.GONE
            binding?.networkErrorInclude?.iconImage?.setImageResource(R.mipmap.ic_network_error)
            binding?.networkErrorInclude?.messageText?.setText(R.string.please_check_your_network)
            return
        }
        // If reading cookies throws, the result is an empty string, which the check below treats
        // as logged out.
        val cookies: String? = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Logged in means the cookie string contains a non-empty "sessionid=" value. For
        // "a=1; sessionid=abc; b=2" group 1 is "abc". A sessionid that is the last cookie, with
        // no ';' after it, matches too.
        var isLogin = if (cookies.isNullOrEmpty()) false else {
            val sessionMatcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookies)
            if (sessionMatcher.matches()) {
                val sessionId = sessionMatcher.group(1)
                !sessionId.isNullOrEmpty()
            } else {
                false
            }
        }
        if (!isLogin) {
            binding?.loginInclude?.root?.visibility = View.VISIBLE
            binding?.selectText?.visibility = View.GONE
            val pfUrl = profilePicUrl
            // The avatar is loaded only for a non-empty value that matches the web URL pattern.
            // Otherwise the icon keeps its layout default.
            if (!pfUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(pfUrl).matches()) {
                val target = binding?.loginInclude?.icon
                target?.run {
                    Glide.with(this@PersonalFeedFragment)
                        .asBitmap()
                        .load(pfUrl)
                        .transform(AvatarTransformation())
                        .into(this)
                }
            }
            binding?.loginInclude?.hintText?.text = username

            context?.let {
                val preText = it.getString(R.string.cookies_policy)
                val midText = it.getString(R.string.privacy_policy)
                val text = it.getString(R.string.login_policy, preText, midText)
                val builder = SpannableStringBuilder(text)
                // The cookie span covers the first preText.length characters and the privacy span
                // covers the last midText.length characters, which assumes the formatted text
                // begins with the first argument and ends with the second. Example: a 30-character
                // text with parts of 7 and 8 characters gets spans 0–7 and 22–30.
                builder.setSpan(CookiePolicySpan(it), 0, preText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(PrivacyPolicySpan(it), text.length - midText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding?.loginInclude?.actionText?.text = builder
                // LinkMovementMethod is what passes taps on the text to clickable spans.
                binding?.loginInclude?.actionText?.movementMethod = LinkMovementMethod.getInstance()
            }
            return
        }
        if (!hasUsername()) {
            // 3000 falls into the default branch of handleError, which shows the empty state.
            handleError(3000)
            return
        }
        binding?.loadingBar?.visibility = View.VISIBLE
        // Cleared before the refill. The copy-on-write list lets the IO coroutine add items while
        // the main thread may still iterate the old contents.
        batchList.clear()

        // GlobalScope is not cancelled with the fragment, so the main-thread block below checks
        // context before touching views.
        GlobalScope.launch(Dispatchers.IO) {
            val wrapper = fetchTimeline()

            // Items are added only for result code 2000. Any other code, or a null result, leaves
            // the list empty.
            if (wrapper != null && wrapper.code == 2000) {
                wrapper.data?.items?.forEach { item ->
                    val taskVO = InterstitialAds.loadTaskFromDb(context, item.url) ?: item.post?.let {
                        Logger2.log(InsPostDataLog(it))
                        item.url?.let { itUrl -> PostConverter.convert(itUrl, it) }
                    }
                    batchList.add(BatchBean(item, taskVO))
                }
            }
            withContext(Dispatchers.Main) {
                if (context == null) {
                    return@withContext
                }
                binding?.loadingBar?.visibility = View.GONE
                // An empty list shows an error for the result's code, or 3000 when the fetch
                // returned null. Code 2000 with zero items therefore lands in the default empty
                // state.
                if (batchList.isEmpty()) {
                    handleError(wrapper?.code ?: 3000)
                } else {
                    val event = getShowEventName()
                    context?.let {
                        FirebaseAnalytics.getInstance(it).logEvent(event, null)
                        EventLogger.logEvent(event, null, Logger2)
                    }
                    adapter.setItems(batchList)
                }
                recyclerView?.post(DispatchRunnable(this@PersonalFeedFragment))
                // Fetch the next page right away while the grid is still short.
                if (!pageInfo?.text.isNullOrEmpty() && adapter.itemCount < 15) {
                    // Example: with 12 items and a next-page marker, one more page is requested.
                    // At 15 items or more, further pages wait for the load-more gesture.
                    GlobalScope.launch(Dispatchers.IO) { LoadMoreCoroutine(this@PersonalFeedFragment).loadMore() }
                }
            }
        }
    }

    /**
     * Fetches one page of the user's timeline.
     *
     * With a session cookie the timeline query is used directly; without one the
     * profile page is parsed first and the timeline query is the fallback.
     *
     * Logs `timeline_parse_start/success/failed` at each step.
     */
    open fun fetchTimeline(): ParseResult2<InsPostBundle>? {
        // fg is true when CookieUtils finds a session id. When ConfigFlags.enabled is set, the
        // user agent becomes null and is passed on as an empty string.
        val fg = CookieUtils.hasSessionId(CookieUtils.getInstagramCookies())
        val defaultUserAgent =
            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
        val userAgent = if (ConfigFlags.enabled) null else defaultUserAgent
        val data: ParseResult2<InsPostBundle>
        if (fg) {
            App.instance?.let {
                FirebaseAnalytics.getInstance(it).logEvent("timeline_parse_start", null)
                EventLogger.logEvent("timeline_parse_start", null, Logger2)
            }
            // username!! throws if username is null. loadPageContent calls this only after
            // hasUsername passes.
            data = InsParser.fetchUserTimeline(username!!, pageInfo, CookieUtils.getInstagramCookies().orEmpty(), userAgent.orEmpty())
        } else {
            // Any exception from the profile parser becomes null, which takes the timeline
            // fallback just like a non-2000 code.
            val wrapper = runCatching {
                ProfileParser.fetchProfile(username!!, pageInfo)
            }.getOrNull()
            if (wrapper != null && wrapper.code == 2000) {
                data = wrapper
            } else {
                App.instance?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("timeline_parse_start", null)
                    EventLogger.logEvent("timeline_parse_start", null, Logger2)
                }
                val cookies: String? = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                data = InsParser.fetchUserTimeline(username!!, pageInfo, cookies.orEmpty(), userAgent.orEmpty())
            }
        }
        if (data.code == 2000) {
            App.instance?.let {
                FirebaseAnalytics.getInstance(it).logEvent("timeline_parse_success", null)
                EventLogger.logEvent("timeline_parse_success", null, Logger2)
            }
            // The page marker advances only on success, so after a failure the next call asks for
            // the same page again.
            pageInfo = data.data
            // Every fetched post URL is recorded in the shared postIds set.
            data.data?.items?.forEach { it.url?.let { file -> DownloadStore2.postIds.add(file) } }
        } else {
            val app = App.instance
            var cookies: String? = ""
            try {
                cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val sessionMatcher =
                if (cookies.isNullOrEmpty()) null else Pattern.compile(".*sessionid=([^;]*).*").matcher(cookies)
            val login = sessionMatcher != null && sessionMatcher.matches() && !sessionMatcher.group(1).isNullOrEmpty()
            val bundle = Bundle().apply {
                putBoolean("login", login)
                putInt("error_value", data.code)
                putString("type", data.source)
                // Only the first 30 characters of the message are sent. take returns the whole
                // string when it is shorter.
                putString("from", data.message.take(30))
            }
            app?.let {
                FirebaseAnalytics.getInstance(it).logEvent("timeline_parse_failed", bundle)
                EventLogger.logEvent("timeline_parse_failed", bundle, Logger2)
            }
        }
        return data
    }

    /**
     * Open so that subclasses can relax or replace the requirement of a non-empty username before
     * loading.
     */
    open fun hasUsername(): Boolean {
        return !username.isNullOrEmpty()
    }

    /**
     * Empty state: an empty icon, the "failed to get files" message and, when an
     * account name is known and [showJumpBrowser] is set, the jump-to-browser button.
     */
    fun showEmptyState() {
        // The jump button is hidden only for a null username or a false flag. An empty username
        // still shows it.
        binding?.networkErrorInclude?.root?.visibility = View.VISIBLE
        binding?.selectText?.visibility = View.GONE
        binding?.networkErrorInclude?.iconImage?.setImageResource(R.mipmap.ic_empty)
        binding?.networkErrorInclude?.messageText?.setText(R.string.failed_to_get_files)
        binding?.networkErrorInclude?.subtitleText?.visibility =
            if (username == null || !showJumpBrowser) View.GONE else View.VISIBLE
    }

    /** Shows the state matching a failed or empty timeline result. */
    open fun handleError(error: Int) {
        // 2201 and 3001 have their own branches. Every other code, including 3000 and 2000, logs
        // postDown_show_empty and shows the empty state.
        when (error) {
            // The account is private.
            2201 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("storyDown_private", null)
                    EventLogger.logEvent("storyDown_private", null, Logger2)
                }
                binding?.selectText?.visibility = View.GONE
                binding?.networkErrorInclude?.root?.visibility = View.VISIBLE
                binding?.networkErrorInclude?.actionText?.visibility = View.GONE
                binding?.networkErrorInclude?.titleText?.visibility = View.VISIBLE
                binding?.networkErrorInclude?.titleText?.setText(R.string.this_account_is_private)
                binding?.networkErrorInclude?.iconImage?.setImageResource(R.mipmap.ins_login_pic)
                binding?.networkErrorInclude?.messageText?.setText(R.string.need_follow_this_account)
                // The private-account icon gets an extra top margin from a dimension resource. The
                // cast requires the icon's parent to use margin layout params.
                binding?.networkErrorInclude?.iconImage?.let {
                    val layoutParams = it.layoutParams
                    layoutParams?.let { params ->
                        (params as ViewGroup.MarginLayoutParams).topMargin =
                            resources.getDimension(R.dimen.private_pic_top_margin).toInt()
                    }
                    it.layoutParams = layoutParams
                }
            }
            3001 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("postDown_getError", null)
                    EventLogger.logEvent("postDown_getError", null, Logger2)
                }
                showEmptyState()
            }
            else -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("postDown_show_empty", null)
                    EventLogger.logEvent("postDown_show_empty", null, Logger2)
                }
                showEmptyState()
            }
        }
    }

    /**
     * Shows the select button only when [show] is set and neither the count button
     * nor the error state is visible.
     */
    fun showSelectText(show: Boolean) {
        // Selection stays hidden while the count button or the error state is showing, so at most
        // one of them is offered at a time.
        val currentBinding = binding
        val selectText = currentBinding?.selectText ?: return
        selectText.visibility =
            if (!show || currentBinding.countText?.visibility == View.VISIBLE ||
                binding?.networkErrorInclude?.root?.visibility == View.VISIBLE
            ) View.GONE else View.VISIBLE
    }

    /** Offers selection while any item is not downloaded yet. */
    fun refreshSelectText() {
        // Only in PersonalFeedActivity. If every batch's task reports COMPLETED, or the list is
        // empty, the select button is hidden.
        if (activity is PersonalFeedActivity) {
            showSelectText(batchList.any { DownloadHelper.getStatus(it.taskVO) != StatusUtil.Status.COMPLETED })
        }
    }

    /**
     * The count goes to the host's title only when the host is PersonalFeedActivity. Any other
     * host ignores it.
     */
    fun updateSelectedCount(count: Int) {
        if (activity is PersonalFeedActivity) {
            (activity as PersonalFeedActivity).updateSelectionTitle(count)
        }
    }

    /**
     * The flag is set on the bean even when it is not in the adapter. A negative index skips the
     * redraw, so the flag shows on the next bind.
     */
    fun updateItemLoading(bean: BatchBean, loading: Boolean) {
        bean.isLoading = loading
        val position = adapter.indexOf(bean)
        Logger2.log { "Personal:: updateItem: =============>parse position: $position" }
        if (position < 0) {
            return
        }
        adapter.notifyItemChanged(position)
    }

    fun updateDownloadTask(task: DownloadTask2) {
        // Beans are matched by comparing the post URL with the task's media source. The first
        // match wins, and with no match the flag and task are not updated.
        val bean = batchList.firstOrNull { it.timelineDataNode.url == task.mediaInfo.source }
        bean?.isLoading = false
        bean?.taskVO = task
        val position = adapter.indexOf(bean)
        Logger2.log { "Personal:: updateItem: =============>download position: $position" }
        if (position < 0) {
            return
        }
        // A visible MediaViewHolder is updated in place through bindTask, without a full rebind.
        // An off-screen position has no holder and is skipped, and its stored taskVO is used at
        // the next bind.
        val holder = recyclerView?.findViewHolderForLayoutPosition(position)
        if (holder != null) {
            if (holder is MediaViewHolder) {
                holder.bindTask(task)
            } else {
                adapter.notifyItemChanged(position)
            }
        }
    }

    /** Shows the remaining number of free downloads. */
    fun updateRemainText() {
        Logger2.log { "Personal:: updateRemainText: =========>updateRemainText" }
        // Uses the reward manager's remainingCount, so it changes after a reward dialog or a
        // download. onResume and the dialog callback call this method again.
        val remain = RewardManager.getInstance().remainingCount.toString()
        binding?.deleteText?.text = getString(R.string.remain_downloads, remain)
    }

    /**
     * The same instance must be passed to both addObserver and removeObserver under key 2. It is
     * created when the fragment is built, before onViewCreated registers it.
     */
    val downloadObserver: Observer = ActivityUpdateObserver(this)

}
