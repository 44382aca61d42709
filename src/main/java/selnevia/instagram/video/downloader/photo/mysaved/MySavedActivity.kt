/*
 * Shows the signed-in user's saved media in a three-column grid and lets the user pick items to
 * download. loadUserTimeline gates on network and login, then fetchSavedData runs the request on
 * an IO coroutine, the results become SavedEntry objects in the shared items list, and the main
 * thread hands that list to the adapter or shows the empty or error layout. Selection changes pass
 * through selectionListener, which enforces the batch limit when premium is enabled. Download
 * progress arrives through the registered listeners and updateItemDownload, which find the entry
 * by link. The download and login listeners are added in onCreate and removed in onDestroy.
 */
package selnevia.instagram.video.downloader.photo.mysaved

import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.j1_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import e7.ActivityObserver
import e7.ActivityStateObserver
import instagram.video.downloader.story.saver.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bm.LoadingDialog
import logging.Logger
import f9.ApiResult
import gj.InsAccountManager
import gl.NetworkMonitor
import il.DownloadBatchManager
import m7.ActivityClickListener
import n7.ViewClickListener
import n9.SavedMediaItem
import n9.SavedResponse
import o9.UserInfoManager
import p9.SavedNetwork
import pk.DownloadProgressListener
import pk.LoginStateListener
import pk.MySavedClickListener
import app.feed.PrivacyPolicySpan
import pk.SavedAdapter
import pk.SavedItemClickTask
import pk.SavedViewHolder
import pk.SavedViewModel
import qk.SavedEntry
import r7.DownloadEvents
import rk.SelectionListener
import s7.DownloadInfo
import s8.ActivityUserObserver
import t7.DownloadListeners
import ti.ViewUtils
import vl.GridSpacingDecoration
import vl.RewardConfig
import app.ui.EventLogger
import wi.InsLoginHelper
import wj.ActivityMySavedBinding
import x6.DialogUtils
import xj.BindingClickListener
import app.screens.BaseActivity
import zj.SavedHelper

class MySavedActivity : BaseActivity() {

    /**
     * Null until onCreate sets it, so every use outside onCreate goes through safe calls.
     */
    var binding: ActivityMySavedBinding? = null

    /**
     * Read from the "username" and "profilePicUrl" intent extras, and shown only on the login
     * prompt.
     */
    var username: String? = null
    var profilePicUrl: String? = null
    /**
     * Last login state seen by refreshLoginState, used to reload only when that state changes.
     */
    var loggedIn = false
    val loginStateListener = LoginStateListener(this, 0)
    /**
     * Checks run in a fixed order: network first, then login, then the fetch, and each failed
     * check shows its own layout and returns. The "== false" test means a connection value that is
     * still null does not block the request.
     */
    fun loadUserTimeline() {
        Logger.e { "MySavedTT:: parseUserTimeline: " }
        if (NetworkMonitor.get().isConnected.value == false) {
            EventLogger.logEvent("postDown_netError", null)
            binding?.layoutError?.root?.visibility = View.VISIBLE
            binding?.layoutError?.ivError?.setImageResource(R.mipmap.ic_network_error)
            binding?.layoutError?.tvError?.setText(R.string.please_check_your_network)
            return
        }
        if (!InsLoginHelper.isLoggedIn()) {
            binding?.layoutLogin?.root?.visibility = View.VISIBLE
            binding?.tvSelect?.visibility = View.GONE
            if (!profilePicUrl.isNullOrEmpty()) {
                binding?.layoutLogin?.ivAvatar?.let { view ->
                    Glide.with(this).load(profilePicUrl)
                        .transform(ia.k_2()).into(view)
                }
            }
            binding?.layoutLogin?.tvUsername?.text = username
            val text = getString(R.string.privacy_policy)
            val span = SpannableStringBuilder(text).apply {
                setSpan(
                    PrivacyPolicySpan(this@MySavedActivity),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding?.layoutLogin?.tvPrivacy?.text = span
            binding?.layoutLogin?.tvPrivacy?.movementMethod = LinkMovementMethod.getInstance()
            return
        }
        // Clearing items and savedData first makes the request start without a previous response
        // and rebuilds the list from scratch.
        showLoading()
        items.clear()
        savedData = null
        GlobalScope.launch(Dispatchers.IO) {
            val result = fetchSavedData()
            val success = result != null && result.code == 2000
            if (success) {
                // Entries are built from the links after fetchSavedData has added the from=tag
                // parameter, so each download is created from the tagged link.
                result!!.data?.items?.forEach { item ->
                    if (!containsItem(item, items)) {
                        val download = SavedHelper.buildDownload(this@MySavedActivity, item.link)
                        val entry = SavedEntry().apply {
                            this.media = item
                            this.download = download
                        }
                        items.add(entry)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The dialog is dismissed only while the activity is still running, and the
                // reference is then dropped so showLoading creates a new one next time.
                if (!isFinishing) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.let { DialogUtils.dismiss(it) }
                    }
                    loadingDialog = null
                }

                // An empty list after a successful request means nothing is saved. An empty list
                // after a failure, including a missing user id, shows the retry layout.
                if (items.isEmpty()) {
                    if (success) {
                        // no saved data, show empty
                        binding?.layoutEmpty?.root?.visibility = View.VISIBLE
                    } else {
                        // request failed, show error
                        binding?.layoutError?.root?.visibility = View.VISIBLE
                        binding?.tvSelect?.visibility = View.GONE

                        binding?.layoutError?.ivError?.setImageResource(R.mipmap.ic_empty)
                        binding?.layoutError?.tvError?.setText(R.string.failed_to_get_files)
                    }
                } else {
                    EventLogger.logEvent("postDown_show", null)
                    adapter.submit(items)
                }

                binding?.rvSaved?.post(j1_2(this@MySavedActivity, 27))
            }
        }
    }

    /**
     * Returns null when there is no user id or the request throws. Otherwise it returns the
     * request's result whether or not it succeeded.
     */
    @WorkerThread
    fun fetchSavedData(): ApiResult<SavedResponse>? {
        val userId = InsLoginHelper.getUserId(InsLoginHelper.getCookie())
        Logger.e { "MySavedTT:: fetch user: $userId" }
        if (userId.isNullOrEmpty()) {
            return null
        }
        EventLogger.logEvent("saved_data_start", null)
        // The previous savedData is passed to the request along with the user id and cookie. The
        // user agent is left null when the m_2.u flag is set.
        val result = try {
            SavedNetwork.request(
                savedData,
                userId,
                InsLoginHelper.getCookie(),
                if (androidx.appcompat.widget.m_2.u) null else MOBILE_USER_AGENT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // 2000 is the success code of the saved media request
        if (result != null && result.code == 2000) {
            savedData = result.data
            // Each link gains a from query parameter with the value tag, so a link with no query
            // ends in ?from=tag and one that already has a query gains &from=tag. A null link
            // stays null.
            savedData?.items?.forEach { saved ->
                saved.link = saved.link?.let {
                    Uri.parse(it)
                        .buildUpon()
                        .appendQueryParameter("from", "tag")
                        .toString()
                }
            }
            EventLogger.logEvent("saved_data_success", null)
        } else {
            EventLogger.logEvent("saved_data_fail", null)
        }
        return result
    }

    /**
     * Compares links only, so two items with null links count as the same and only the first of
     * them is kept.
     */
    private fun containsItem(item: SavedMediaItem, items: MutableList<SavedEntry>): Boolean {
        items.forEach { pic ->
            if (pic.media.link == item.link) {
                return true
            }
        }
        return false
    }

    /**
     * Shared by the list load and item clicks, and set back to null once the list load finishes.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Reuses an existing dialog and shows it only when it is not already showing, so repeated
     * calls never stack dialogs.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, getString(R.string.loading), true)
        }
        if (loadingDialog?.isShowing != true) {
            loadingDialog?.also {
                DialogUtils.show(it)
            }
        }
    }

    /**
     * Login is read from InsAccountManager here, while loadUserTimeline checks InsLoginHelper.
     * Passing changed=true forces a reload even when the state is unchanged.
     */
    fun refreshLoginState(changed: Boolean) {
        val isLogin = InsAccountManager.currentAccount != null
        if (changed || isLogin != loggedIn) {
            loggedIn = isLogin
            binding?.layoutLogin?.root?.visibility = ViewUtils.visibleOrGone(!isLogin)
            Logger.e { "MySavedTT:: refreshLoginState: " }
            loadUserTimeline()
        }
    }

    var savedData: SavedResponse? = null
    var hasEmptyState = false
    /**
     * A copy-on-write list lets the IO coroutine add entries while the main thread iterates the
     * same list without a concurrent-modification error.
     */
    val items = CopyOnWriteArrayList<SavedEntry>()
    val adapter by lazy { SavedAdapter() }

    val selectionListener = object : SelectionListener {
        // The count is taken from the items flags when the callback runs. If the tapped entry is
        // already marked, a limit of 3 lets the third pick through (3 > 3 is false) and stops the
        // fourth (4 > 3).
        override fun onSelectionChanged(button: CompoundButton, item: SavedEntry?) {
            val selectedCount = items.count { it.selected }
            // isPressed is true only for a user tap, so checks made by code skip the limit test
            // and the dialog.
            if (button.isPressed && SavedHelper.isPremiumEnabled() &&
                selectedCount > DownloadBatchManager.get().limit
            ) {
                // Both the checkbox and the entry are reverted, so the view and the data agree
                // before the subscribe dialog opens.
                button.isChecked = false
                item?.selected = false
                val manager = DownloadBatchManager.get()
                DialogUtils.show(
                    manager.createSubscribeDialog(
                        activity = this@MySavedActivity,
                        whereShow = "multiselect",
                        from = "saved_media",
                        unlockMethod = "batch",
                        sequence = DownloadBatchManager.get().premiumSequence(this@MySavedActivity),
                        mainTip = getString(R.string.premium_for_downloads_desc),
                        secondTip = getString(R.string.get_unlimited_download),
                        watchTip = getString(R.string.watch_get_batch_downloads, RewardConfig.batchDownloadCount()),
                        onUnlocked = {
                            DownloadBatchManager.get().refresh()
                            updateRemainBatch()
                        }
                    )
                )
                return
            }

            if (selectedCount > 0) {
                // With two entries selected, the title reads the selected string, a space, 2, then
                // a space.
                binding?.tvTitle?.text = getString(R.string.selected) + " " + selectedCount + " "
            } else {
                showDefaultTitle()
            }
            binding?.tvDownload?.isEnabled = selectedCount > 0
        }
    }

    /**
     * Leaves selection mode and clears the pending and selected flags on every entry, then
     * resubmits the list so the adapter redraws without checkmarks.
     */
    fun resetSelection() {
        binding?.viewModel?.setSelectionMode(false)
        binding?.tvDownload?.isEnabled = false
        items.forEach {
            it.pending = false
            it.selected = false
        }
        adapter.submit(items)
    }

    /**
     * Items with no media code are ignored. The loading dialog appears only when the entry has no
     * download info yet, and the work runs in SavedItemClickTask on a new IO scope.
     */
    val itemClickHandler: (item: SavedEntry?) -> Unit = { item ->
        if (item != null) {
            val code = item.media.code
            if (code != null) {
                // nothing downloaded for this item yet, show loading while it is parsed
                val needLoad = item.downloadInfo() == null
                if (needLoad) {
                    showLoading()
                }
                CoroutineScope(Dispatchers.IO).launch(
                    block = SavedItemClickTask(needLoad, code, item, this, null)
                )
            }
        }
    }

    val downloadListener = DownloadProgressListener(this)

    override fun finish() {
        // The event is logged after super.finish.
        super.finish()
        EventLogger.logEvent("saved_page_finish", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding = DataBindingUtil.setContentView<ActivityMySavedBinding>(
            this,
            R.layout.activity_my_saved
        )
        binding = dataBinding
        initStatusBar(topView = dataBinding.toolbar)
        dataBinding.lifecycleOwner = this
        // The view model is bound through data binding, and resetSelection turns off its selection
        // mode.
        dataBinding.viewModel = ViewModelProvider(this)[SavedViewModel::class.java]

        dataBinding.rvSaved.run {
            // Three columns, and with no item animator, changes appear without animation.
            layoutManager = GridLayoutManager(this@MySavedActivity, 3)
            itemAnimator = null
            g(GridSpacingDecoration())
        }
        // Both callbacks are set before the adapter is attached to the list.
        adapter.onCheckedListener = selectionListener
        adapter.onItemClick = itemClickHandler
        dataBinding.rvSaved.adapter = adapter

        username = intent?.getStringExtra("username")
        profilePicUrl = intent?.getStringExtra("profilePicUrl")

        // The underline and the remaining-batch count are set up only when premium is enabled.
        if (SavedHelper.isPremiumEnabled()) {
            binding?.tvAdd?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            updateRemainBatch()
        }

        showDefaultTitle()
        // Forcing the refresh here makes the first load happen on creation, whatever the stored
        // login state is.
        refreshLoginState(true)
        binding?.layoutLogin?.tvLoginDesc?.setText(R.string.collections_login_desc)
        binding?.layoutLogin?.tvLoginDesc?.setTypeface(null, Typeface.NORMAL)
        binding?.layoutLogin?.loginTip?.visibility = View.GONE
        DownloadEvents.updateEvent.observe(this, ActivityObserver(this, 3))
        // The listener is registered under key 2 and removed with the same key in onDestroy, so
        // the two calls must stay matched.
        DownloadListeners.add(2, downloadListener)
        DownloadEvents.finishEvent.observe(this, ActivityStateObserver(this, 2))
        UserInfoManager.userInfo.observe(this, ActivityUserObserver(this, 1))
        SavedHelper.init(this)

        binding?.ivBack?.let {
            // Every click handler is throttled to one click per 500 ms.
            ViewUtils.throttleClick(500, MySavedClickListener(this, 1), it)
        }
        binding?.ivAction?.let {
            ViewUtils.throttleClick(500, com.applovin.impl.a.a.b_2(this, 7), it)
        }
        binding?.tvSelect?.let {
            ViewUtils.throttleClick(500, ActivityClickListener(this, 9), it)
        }
        binding?.ivCancel?.let {
            ViewUtils.throttleClick(500, ViewClickListener(this, 7), it)
        }
        binding?.tvDownload?.let {
            ViewUtils.throttleClick(500, com.applovin.impl.adview.activity.b.i_2(this, 11), it)
        }
        ViewUtils.throttleClick(500, BindingClickListener(2, dataBinding, this), dataBinding.layoutError.tvRefresh)
        ViewUtils.throttleClick(
            500,
            com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 9),
            dataBinding.layoutLogin.rlLogin
        )
        ViewUtils.throttleClick(500, MySavedClickListener(this, 0), dataBinding.tvAdd)

        val loadMoreListener = com.applovin.exoplayer2.a.n_2(8, this, dataBinding)
        dataBinding.refreshLayout.setOnLoadMoreListener(loadMoreListener)

        // The login listener is removed in onDestroy, and that removal must stay paired with this
        // add.
        InsAccountManager.loginListeners.add(loginStateListener)
        EventLogger.logEvent("saved_page_show", null)
    }

    override fun onResume() {
        super.onResume()
        // Resubmitting on return redraws entries whose state changed while the screen was hidden.
        // An empty list is skipped so the empty or error layout stays.
        if (items.isNotEmpty()) {
            adapter.submit(items)
        }
        updateRemainBatch()
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadListeners.remove(2, downloadListener)
        InsAccountManager.loginListeners.remove(loginStateListener)
    }

    fun updateRemainBatch() {
        Logger.e { "MySavedTT:: updateRemainBatch: " }
        // Shows the batch manager's current limit as a number.
        val remainBatch = DownloadBatchManager.get().limit.toString()

        binding?.tvRemainBatch?.text = getString(R.string.remain_batch_downloads, remainBatch)
    }

    fun showDefaultTitle() {
        binding?.tvTitle?.text = getString(R.string.my_collection)
    }

    /**
     * Matches the download's source URL against the entry links, which carry the from=tag
     * parameter. The position is -1 when no entry matches or the adapter does not hold it, and
     * then only the entry data is updated.
     */
    fun updateItemDownload(d: DownloadInfo) {
        val item = items.firstOrNull { it.media.link == d.record.sourceUrl }
        item?.downloading = false
        item?.download = d
        val position = adapter.items.indexOf(item)
        Logger.e { "MySavedTT:: updateItem: =============>download position: $position" }
        if (position < 0) {
            return
        }

        binding?.rvSaved?.let {
            // Only a holder that is laid out is refreshed. A SavedViewHolder is rebound in place,
            // any other holder gets a change notice, and nothing is done for an off-screen
            // position.
            val holder = it.findViewHolderForLayoutPosition(position)
            if (holder != null) {
                if (holder is SavedViewHolder) {
                    holder.bindDownload(d)
                } else {
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    companion object {
        /**
         * Sent as the user agent of the saved media request unless the m_2.u flag is set.
         */
        private const val MOBILE_USER_AGENT =
            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
    }
}
