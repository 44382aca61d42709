/*
 * Drives the Instagram home screen around a link field. Text that is typed, pasted or read from
 * the clipboard is matched against an instagram.com pattern and passed to startDownload.
 * startDownload either re-enqueues a known task through DownloadScheduler or hands a new link to
 * SoldeDex.parseUrl, and the very first parse goes through a LinkDetectedDialog. onCreateView
 * binds the layout; onViewCreated then builds the ad manager and HomeController, wires the
 * listeners, and observes download counts, pending parse results, the VIP state and the upgrade
 * state. lastParseLink, isFirstParse and the dialog fields carry state between clipboard reads,
 * parses and login prompts.
 */
package browser2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.okdownload.core.cause.EndCause
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import ad.tasks.AdTask
import app.core.BundleUtils
import app.download.DownloadStore2 as DownloadStore
import common.toast
import app.databinding.HomeBaseBinding
import app.dialog2.ChooseDownloadFolderDialog
import app.dialog2.ConfirmDialog
import app.dialog2.LinkDetectedDialog
import app.dialog2.LoginInsDialog
import app.dialog2.LoginInvalidationDialog
import app.dialog2.ParseProgressDialog
import app.dialog2.VipLoginDialog
import downloader.DownloadCallbacks
import task.DownloadTask2
import app.download2.AppRepositories
import app.download.list.InterstitialAds
import app.trending.TrendingViewModel
import app.dialog4.DismissClickListener
import app.coroutines.createImageSpanText
import app.coroutines.setDebouncedClickListener
import app.coroutines.setDebouncedClickListener as setSingleClickListener
import app.coroutines.toVisibility
import homebase.BaseHomeFragment
import frequent.FrequentPageRunnable
import instagram.url.isHomepage
import instagram.url.isPostUrl
import instagram.url.isReelUrl
import instagram.url.isStoryUrl
import dialog.DismissListener
import logging.Logger2
import network.NetworkMonitorHolder
import app.nps.NpsDialog
import soldedex.InstaParser
import network2.ParseResult2
import ads.parse.SoldeDex
import com.google.android.gms.tasks.TaskExecutors
import app.dialog4.DownloadPromptHelper
import app.purchase.PurchaseServiceLocator
import app.download.config.CountNotUpdatedMessage
import app.download.config.DownloadConfigs
import app.rating.AnimatedRateDialog
import app.rating.RateDialog
import download.schedule.DownloadScheduler
import app.data.InsDataRepository
import util2.FeedbackSubmitter
import util2.RemoteConfigManager2
import settings.StorageCheck
import storage.StorageHelper
import app.topics.TopicsManager
import app.topics.dialog.ClickHandler
import app.topics.dialog.TopicsPreferencesDialog
import updatelisteners.UpdateInfoListener
import app.upgrade.CheckUpdateStartLog
import app.upgrade.CheckUpgradeLog
import upgrade.InstallStateListener
import app.upgrade.UpdateFailureLog
import app.upgrade.UpdateInfoHandler
import app.upgrade.UpgradeConfigLog
import app.upgrade.UpgradeDecisionLog
import app.upgrade.UpgradeManager
import app.subscription.DialogClickListener
import app.util2.ClipboardReader
import utils.logEvent
import vip.VipCallbacks
import app.family.VipObserver
import java.util.Date
import java.util.regex.Pattern

/**
 * Acts as the click listener for the link controls, the TextWatcher for the link field, and the
 * LoginInvalidationDialog listener that is called back with the expired link.
 */
class InstagramHomeFragment : BaseHomeFragment(1),
    View.OnClickListener,
    TextWatcher,
    LoginInvalidationDialog.LoginListener {
    val logTag = "MainT"
    lateinit var binding: HomeBaseBinding

    /**
     * Created in onViewCreated only when a context is available, so every use goes through ?. and
     * a null manager just skips the bottom ad.
     */
    var bottomAdManager: BottomAdManager? = null
    /**
     * VIP login state from the issue store; showLoginDialog reads its current value and
     * onViewCreated observes it for the banner.
     */
    var loginState: LiveData<Boolean> =
        PurchaseServiceLocator.getIssueStore().vipLiveData
    var loginInvalidationDialog: LoginInvalidationDialog? = null
    var parseProgressDialog: ParseProgressDialog? = null
    /**
     * Last clipboard text that autoDownload acted on; the same clipboard is ignored on later calls
     * unless forced.
     */
    var lastParseLink: String? = null
    /**
     * Dismissed before each new parse and in onDestroy, so at most one link dialog from this
     * fragment is referenced at a time.
     */
    var linkDialog: LinkDetectedDialog? = null
    var homeController: HomeController? = null
    /**
     * Login prompt built by showLoginDialog, kept so the next call can see whether it is still
     * showing.
     */
    var dialog: Dialog? = null
    /**
     * True until the first parse starts; while true, startDownload goes through LinkDetectedDialog
     * and autoDownload skips its duplicate check.
     */
    var isFirstParse = true
    /**
     * Time in ms of the last accepted tvDownload click; clicks less than 500 ms later are dropped.
     */
    var lastClickTime: Long = 0
    var scrollCallback: ((Boolean) -> Unit)? = null

    lateinit var systemDocumentResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Runs on each new download-success count; the checks are ordered so that the first prompt
     * that qualifies ends the pass.
     */
    val observer = Observer { count: Int ->
        val activity = activity ?: return@Observer
        if (activity.isFinishing || activity.isDestroyed) return@Observer

        // A count equal to the stats' last count is treated as a repeat, so no prompt is
        // considered.
        if (count == AppRepositories.getDownloadStats().lastCount) {
            Logger2.instance.log(CountNotUpdatedMessage)
            return@Observer
        }

        // The count stored under download_success_start_times is subtracted, so the configs see
        // only successes since that baseline; for example, count 12 with baseline 5 passes 7.
        val count1 = activity
            .getSharedPreferences("common_sp", MODE_PRIVATE)
            .getInt("download_success_start_times", 0)
        if (DownloadConfigs.scoreConfig.isSatisfied(activity, count - count1)) {
            // Style 0 gives the plain rating layout; any other value gives the animated dialog,
            // with true passed only for style 2.
            val style = RemoteConfigManager2.getLong("rate_dialog_style")
            val dialog = when {
                style == 0L -> RateDialog(activity, R.layout.dialog_score)
                else -> AnimatedRateDialog(activity, style == 2L)
            }
            com.android.billingclient.api.v_2.m(dialog)
            // The show time and onDialogShown are recorded so the rating config and the stats can
            // space out later prompts.
            DownloadConfigs.scoreConfig.saveLastShowTime(activity)
            AppRepositories.getDownloadStats().onDialogShown()
            return@Observer
        }
        // Stays false when the storage prompt was already shown once, or when count has not moved
        // past the last checked count.
        var isStorage = false
        val sp1 = activity
            .getSharedPreferences("common_sp", MODE_PRIVATE)
        val isStorageShow = sp1.getBoolean("is_storage_show", false)
        if (!isStorageShow) {
            // Holds a count difference, not seconds; the disk is measured only when count exceeds
            // the last checked count, and the marker moves to count either way.
            val secondsDelta = count - StorageCheck.lastStorageCheck
            if (secondsDelta > 0) {

                val dataDirectory = Environment.getDataDirectory()
                val fs = StatFs(dataDirectory.path)
                val blockSize = fs.blockSizeLong
                val all = fs.availableBlocksLong
                // Free bytes = free blocks × block size; for example, 25,000 blocks of 4,096 bytes
                // is 102,400,000 bytes, which divides down to 97 MB and so is below the 200 MB
                // limit.
                val available = all * blockSize
                val mbAvailable = available / 1024 / 1024
                isStorage = (mbAvailable < 200)

                StorageCheck.lastStorageCheck = count
            } else {
                StorageCheck.lastStorageCheck = count
            }
        }
        if (isStorage) {
            val cancelStr = activity.getString(R.string.cancel)
            val okStr = activity.getString(R.string.confirm)
            val content = activity.getString(R.string.storage_not_enough)
            val callback = DismissClickListener.INSTANCE
            val dialog = ConfirmDialog(activity, content, cancelStr, activity.getText(R.string.ok)).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                cancelListener = null
                confirmListener = callback
            }
            com.android.billingclient.api.v_2.m(dialog)
            // Setting is_storage_show stops the check above from running again, so the low-storage
            // prompt appears at most once.
            activity
                .getSharedPreferences("common_sp", MODE_PRIVATE)
                .edit()
                .putBoolean("is_storage_show", true)
                .apply()
            AppRepositories.getDownloadStats().onDialogShown()
        } else {

            val sp =activity
                .getSharedPreferences("common_sp", MODE_PRIVATE)
            // NPS is considered only until is_submit_nps is stored as true.
            val isSubmit = sp.getBoolean("is_submit_nps", false)
            if (!isSubmit) {
                val nps = DownloadConfigs.npsConfig

                // When the NPS config is met, the pass ends even if the remote style is not 1; in
                // that case nothing is shown and no show time is saved.
                if (nps.isSatisfied(activity, count - count1)) {
                    val style = RemoteConfigManager2
                        .getLong("show_nps_dialog")
                    if (style == 1L) {
                        com.android.billingclient.api.v_2.m(NpsDialog(activity, FeedbackSubmitter(activity)))
                        nps.saveLastShowTime(activity)
                        AppRepositories.getDownloadStats().onDialogShown()
                    }
                    return@Observer
                }
            }
            // Both version codes are fixed at 0 here, so this prompt is never built.
            val dialog = if (0 < 0L && activity
                    .getSharedPreferences("sp_AppUpgradeClient", MODE_PRIVATE)
                    .getLong("acknowledged_versioncode", 0L) < 0L
            ) {
                activity
                    .getSharedPreferences("sp_AppUpgradeClient", MODE_PRIVATE)
                    .edit()
                    .putLong("acknowledged_versioncode", 0L)
                    .apply()
                AlertDialog.Builder(activity)
                    .setMessage(R.string.detected_new_version)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.update, DialogClickListener(activity))
                    .create()
            } else null
            if (dialog != null) {
                com.android.billingclient.api.v_2.m(dialog)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Registered in onCreate because result launchers must be registered before the fragment
        // starts; DocumentPickResultHandler receives the picked-document result.
        systemDocumentResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DocumentPickResultHandler(this)
        )
        // Points the shared download refresh callback at this fragment's refreshListener, which
        // posts a banner check.
        DownloadCallbacks.refreshListener = refreshListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_ins, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissParseDialog()
        linkDialog?.let { com.android.billingclient.api.v_2.d(it) }
        // Unregisters the launcher registered in onCreate, after the parse and link dialogs are
        // handled.
        systemDocumentResultLauncher.unregister()
    }


    override fun onDestroyView() {
        binding.adContainer.removeCallbacks(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Logger2.instance.log {
            "$logTag:: onPause: "
        }
    }

    override fun onResume() {
        super.onResume()
        Logger2.instance.log {
            "$logTag:: onResume: "
        }
        bottomAdManager?.showBottomAd()
        InsDataRepository.loadMySaved()
    }

    /**
     * Expands the app bar by resetting its offset to 0, then scrolls the page the pager currently
     * shows; a missing controller, page list or page ends the call quietly.
     */
    override fun scrollToTop() {
        val layoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            if (behavior.topAndBottomOffset != 0) {
                behavior.setTopAndBottomOffset(0)
            }
        }
        val controller = homeController ?: return
        controller.pageList
            ?.getOrNull(controller.binding.viewPager.currentItem)
            ?.scrollToTop()
    }

    /**
     * Reacts only to becoming VIP; losing VIP does nothing here.
     */
    override fun onVipChanged() {
        if (InterstitialAds.isVip()) {
            VipCallbacks.onBecomeVip?.invoke()
            Logger2.instance.log(VipObserver(true))
        }
    }

    /**
     * Takes the copied link into the input field and starts a download when it is a new Instagram link.
     */
    fun autoDownload(isForce: Boolean): Boolean {
        Logger2.instance.log {
            "$logTag:: autoDownload: "
        }

        val context = context ?: return false
        // A null clipboard reads as empty, which ends the call at the next check.
        val copied = ClipboardReader.readClipboard(context)?.toString() ?: ""
        val etInsUrl = binding.etInsUrl
        Logger2.instance.log {
            "$logTag:: isForce: " + isForce +
            ", autoDownload: copied: " + copied +
            ", etInsUrl.text: " + etInsUrl.text?.toString() +
            ", lastParseLink: " + lastParseLink
        }
        // Because && binds before ||, an empty clipboard always returns false, while a clipboard
        // equal to lastParseLink returns false only when the call is not forced.
        if (!isForce && lastParseLink == copied || copied.isEmpty()) {
            return false
        }
        // Recorded before the pattern check, so non-Instagram text also counts as handled and is
        // not prompted for again unless forced.
        lastParseLink = copied
        val urlPattern = "https?://.*instagram\\.com/.*"
        // matches() needs the whole text to fit, so a link with words around it or a line break
        // fails and goes to the generic prompt below.
        if (Pattern.compile(urlPattern).matcher(copied).matches()) {
            setInputLink(copied)
            // The duplicate check is skipped on the first parse, so the first Instagram link
            // always reaches startDownload.
            if (!isFirstParse && InterstitialAds.checkDuplicate(copied)) {
                context.toast(R.string.already_in_the_download_list)
                return false
            }
            etInsUrl.setSelection(etInsUrl.text.length)
            return if (!TextUtils.isEmpty(copied)) startDownload(copied, false) else false
        }

        Logger2.instance.log {
            "$logTag:: autoDownload: not instagram url"
        }
        // Non-Instagram text fills the field only when DownloadPromptHelper shows its prompt; the
        // result is false either way.
        if (DownloadPromptHelper.showDownloadPrompt(context, copied)) {
            setInputLink(copied)
        }
        return false
    }

    fun showTopicsDialogIfNeeded() {
        // Shows the topics dialog only when the manager is initialized, discovery is available, no
        // refresh is running, loadState equals 2 and nothing has been selected yet.
        if (TopicsManager.isInitialized &&
            TopicsManager.isDiscoverAvailable() &&
            !TopicsManager.isRefreshing &&
            TopicsManager.loadState == 2 &&
            !TopicsManager.hasSelection
        ) {
            val context = context ?: return
            context.logEvent("discover_auto_show_type_dialog")
            com.android.billingclient.api.v_2.m(TopicsPreferencesDialog(context, "Auto"))
        }
    }

    /**
     * Starts the download or parsing of the link.
     * Returns false when the link is already downloaded or downloading.
     */
    fun startDownload(url: String, showToast: Boolean): Boolean {
        // An attached context is required because the later branches toast, recolor the field or
        // open dialogs.
        if (context == null) return false
        val task = InterstitialAds.findTaskByUrl(url)
        // 4097: already downloaded, 4098: downloading, 4099: new link
        val status = run status@{
            // With no in-memory task, a non-empty task list means the link is treated as new
            // without a database lookup.
            if (task == null) {
                val tasks = DownloadStore.taskListLiveData.value
                if (tasks != null && tasks.isNotEmpty()) {
                    return@status 4099
                }
                // Any exception in the lookup, including from a null App.instance, falls through
                // to 4099, so the link is parsed again.
                runCatching {
                    val db = MediaInfoDatabase2.getInstance(App.instance!!)
                    // The first stored record that matches the url decides the result: an
                    // unfinished one is re-enqueued with the current session id (4098), a
                    // completed one gives 4097, and no match gives 4099.
                    val matched = db.taskDao().getAll().firstOrNull {
                        InterstitialAds.matchesMediaInfo(url, it)
                    } ?: return@status 4099
                    if (matched.endCause != EndCause.COMPLETED.ordinal) {
                        DownloadScheduler.enqueue(DownloadTask2(matched), InsDataRepository.currentSessionId())
                        return@status 4098
                    }
                    return@status 4097
                }
                4099
            } else {
                // An in-memory task that has not completed is re-enqueued and unmarked as pending,
                // so it counts as downloading.
                if (task.mediaInfo.endCause != EndCause.COMPLETED.ordinal) {
                    DownloadScheduler.enqueue(task, InsDataRepository.currentSessionId())
                    task.isPending = false
                    4098
                } else {
                    4097
                }
            }
        }
        // Every new-link path returns true, including the non-Instagram one that only shows a
        // prompt or an error.
        if (status != 4097 && status != 4098) {
            val containsMatchResult = Pattern.compile("https?://.*instagram\\.com/.*").matcher(url).matches()
            if (!containsMatchResult) {
                val context = context
                // The error toast and red text appear only when DownloadPromptHelper did not
                // handle the text; afterTextChanged restores the normal color on the next edit.
                if (context != null && !DownloadPromptHelper.showDownloadPrompt(context, url)) {
                    context.toast(R.string.please_provide_an_instagram_url_new)
                    binding.etInsUrl.setTextColor(ContextCompat.getColor(context, R.color.error_color))
                }
            } else if (isHomepage(url)) {
                // Homepage links open in the main activity instead of being parsed; this cast
                // expects MainActivity as the host.
                val main = activity as MainActivity
                main.openJumpUrl(url)
            } else {
                linkDialog?.dismiss()
                Logger2.instance.log(ParseStartLogger(this, url))

                // The first parse starts from the LinkDetectedDialog callback, and the dialog's
                // dismissal goes to DismissListener; later parses start at once.
                if (isFirstParse) {
                    activity?.let {
                        linkDialog = LinkDetectedDialog(it) { SoldeDex.parseUrl(url) }
                        linkDialog?.setOnDismissListener(DismissListener(this))
                        linkDialog?.let { dialog -> com.android.billingclient.api.v_2.m(dialog) }
                    }
                } else {
                    SoldeDex.parseUrl(url)
                }
                Logger2.instance.log(ParseNotFirstMessage(this))
                isFirstParse = false
            }
            return true
        }
        // Reached only for 4097 or 4098; the toast names which one, and it is skipped when
        // showToast is false, as in autoDownload.
        if (showToast) {
            val context = context
            val messageId = if (status == 4097) R.string.already_downloaded else R.string.downloading
            context?.toast(messageId)
        }
        return false
    }

    /**
     * Skips the dismiss when detached, records any exception to Crashlytics, and clears the field
     * in every case so that a later show starts fresh.
     */
    fun dismissParseDialog() {
        try {
            if (!isDetached) parseProgressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        parseProgressDialog = null
    }

    /**
     * Setting the text also fires afterTextChanged through the attached watcher, and the value is
     * cached under cache_input_key in common_sp.
     */
    fun setInputLink(url: CharSequence) {
        binding.etInsUrl.setText(url)
        context?.getSharedPreferences("common_sp", MODE_PRIVATE)?.edit {
            putString("cache_input_key", url.toString())
        }
    }

    /**
     * Posts a FrequentPageRunnable with step 0 to the frequently page's list so that it runs later
     * on the list's message queue; no controller or list means nothing is posted.
     */
    fun postTabRefresh() {
        val controller = homeController ?: return
        val tab = controller.frequentlyPage
        tab.binding?.recyclerView?.post(FrequentPageRunnable(tab, 0))
    }

    /**
     * TextWatcher implementation
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Any edit clears the error color that startDownload may have set, then updates the clear and
     * paste icons.
     */
    override fun afterTextChanged(s: Editable?) {
        context?.let { context ->
            with(
                binding.etInsUrl
            ) {
                setTextColor(ContextCompat.getColor(context, R.color.colorTextSecondary))
            }
        }
        updateClearButtons()
    }

    /**
     * Exactly one of the two icons is visible: clear when the field has text, paste when it is
     * empty; INVISIBLE keeps their layout space.
     */
    fun updateClearButtons() {
        with(binding.ivClearText) {
            isInvisible = binding.etInsUrl.length() <= 0
        }
        with(binding.ivPasteLink) {
            isInvisible = binding.etInsUrl.length() > 0
        }
    }

    /**
     * Called with the link whose login expired, and opens login with the source account_expired.
     */
    override fun onInvalidated(url: String) {
        activity?.let {
            LoginActivity.start(
                it, url, "account_expired", false
            )
        }
    }

    override fun onClick(v: View?) {
        val urlPattern = "https?://.*instagram\\.com/.*"
        when (v?.id) {
            R.id.ivPasteLink -> {
                // Paste is ignored while a parse progress dialog is on screen.
                if (parseProgressDialog?.isShowing == true) {
                    return
                }
                val viewContext = v!!.context
                val copied = ClipboardReader.readClipboard(viewContext)?.toString() ?: ""
                // Pasting only fills the field; it does not start a download.
                if (!TextUtils.isEmpty(copied)) {
                    setInputLink(copied)
                } else {
                    context?.toast(R.string.no_url_detected)
                }

                // Text that does not fit the pattern, including an empty clipboard, is logged as
                // non_inslink with the text as site.
                if (!Pattern.compile(urlPattern).matcher(copied).matches()) {
                    val bundle = BundleUtils.createBundle("site", copied)
                    context?.logEvent("non_inslink", bundle)
                }
            }

            R.id.ivClearText -> {
                setInputLink("")
            }

            R.id.tvPaste -> {
                activity?.logEvent("ins_checkURL_click")

                // Uses the field's text and falls back to the clipboard only when the field is
                // empty.
                var copied = binding.etInsUrl.text?.toString().orEmpty()
                if (copied.isEmpty()) {
                    val clipboardText = context?.let {
                        ClipboardReader.readClipboard(it)?.toString()
                    }.orEmpty()
                    if (clipboardText.isNotEmpty()) {
                        setInputLink(clipboardText)
                    }
                    copied = clipboardText
                }

                // Non-matching text, including empty text, stops here with a toast and a log, so
                // startDownload only receives a matching link from this branch.
                if (!Pattern.compile(urlPattern).matcher(copied).matches()) {
                    activity?.toast(R.string.please_provide_an_instagram_url_new)
                    val bundle = BundleUtils.createBundle("site", copied)
                    context?.logEvent("non_inslink", bundle)
                    return
                }

                if (!TextUtils.isEmpty(copied)) {
                    startDownload(copied, true)
                }
            }

            R.id.tvDownload -> {
                val now = System.currentTimeMillis()
                // A second 500 ms guard on top of the debounced listener; a click within 500 ms of
                // the last accepted one skips straight to the log event below.
                if (now - lastClickTime >= 500) {
                    lastClickTime = now
                    var copied = binding.etInsUrl.text?.toString()
                    // Removes line breaks and spaces, then drops everything before the first http,
                    // so "see: " followed by a link keeps only the link; the field is rewritten
                    // only when the text changed.
                    var cleaned = copied
                        ?.replace("\n", "")
                        ?.replace(" ", "")
                    if (!cleaned.isNullOrEmpty()) {
                        val index = cleaned.indexOf("http")
                        if (index >= 0) {
                            cleaned = cleaned.substring(index)
                        }
                    }
                    if (copied != cleaned) {
                        binding.etInsUrl.setText(cleaned)
                        copied = cleaned
                    }
                    // Non-matching text is only logged here; startDownload still runs and handles
                    // it in its prompt branch.
                    if (copied == null || !Pattern.compile(urlPattern).matcher(copied).matches()) {
                        val bundle = BundleUtils.createBundle("site", copied)
                        context?.logEvent("non_inslink", bundle)
                    }
                    if (!TextUtils.isEmpty(copied)) {
                        // Only an online value of exactly false blocks the download; a null value
                        // still lets it start.
                        if (NetworkMonitorHolder.getNetworkMonitor().isOnline.value == false) {
                            context?.toast(R.string.please_check_your_network)
                        } else {
                            startDownload(copied.toString(), true)
                        }
                    } else if (context != null) {
                        context?.toast(R.string.no_url_detected)
                    }
                }
                // Logged on every tvDownload click, including clicks dropped by the 500 ms guard.
                activity?.logEvent("ins_checkURL_click")
            }
        }
    }

    @SuppressLint("ShowToast")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val homeViewModel = ViewModelProvider(this)[TrendingViewModel::class.java]
        binding.setHomeViewModel(homeViewModel)
        // Setting the lifecycle owner lets the LiveData expressions in the layout update.
        binding.lifecycleOwner = this
        val context = context
        // The ad manager and the controller need a context; without one both stay null and their
        // later uses are skipped. Pending InsParseWork jobs are cancelled here.
        if (context != null) {
            bottomAdManager = BottomAdManager(binding.cardView, binding.adContainer, this)
            homeController = HomeController(homeViewModel, binding, context, this)
            WorkManager.getInstance(context).cancelAllWorkByTag("InsParseWork")
        }

        activity?.logEvent("page_ins_show")

        // Tied to the view lifecycle, so the prompt observer stops when the view is destroyed.
        AppRepositories.getDownloadStats().newDownloadSuccessTimesLiveData.observe(
            viewLifecycleOwner, observer
        )

        context?.let {
            val drawable = ResourcesCompat.getDrawable(it.resources, R.drawable.ic_login_diamond, null)
            if (drawable != null) {
                // 12 dp rounded to pixels; for example, density 2.625 gives 31.5 + 0.5 = 32 px.
                val size = (it.resources.displayMetrics.density * 12.0f + 0.5f).toInt()
                drawable.setBounds(
                    0, 0, size, size
                )
                val imageSpan = ImageSpan(drawable)
                val text = it.getString(R.string.upgrade_premium)
                val s = "$text ImageSpan0".createImageSpanText(arrayListOf(imageSpan))
                binding.tvGetPremium.text = s
            }
        }

        // The premium card shows only for non-VIP users; its text follows the vipGuidLazy value
        // and defaults to the remove-ads string.
        binding.clPremium.visibility = (!InterstitialAds.isVip()).toVisibility()
        context?.let { ctx ->
            binding.tvPremiumDesc.text = when (RemoteConfigManager2.vipGuidLazy.value) {
                "remove_ad" -> ctx.getString(R.string.remove_all_ads)
                "without_login" -> HtmlCompat.fromHtml(
                    ctx.getString(R.string.text_member_feature_no_login), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else -> ctx.getString(R.string.remove_all_ads)
            }
        }

        updateClearButtons()
        // These controls reach onClick through a 500 ms debounced listener, and the text watcher
        // keeps the icons in step with the field.
        binding.ivPasteLink.setDebouncedClickListener(500, this)
        binding.tvDownload.setDebouncedClickListener(500, this)
        binding.etInsUrl.addTextChangedListener(this)
        binding.ivClearText.setDebouncedClickListener(500, this)
        binding.clPremium.setSingleClickListener(ClickHandler(this))
        binding.etInsUrl.onFocusChangeListener = FocusStateListener.INSTANCE

        // Parse results waiting in InstaParser.pendingUrl go to ParseResultObserver for as long as
        // the view lives.
        InstaParser.pendingUrl.observe(
            viewLifecycleOwner,
            ParseResultObserver(this)
        )

        loginState.observe(
            viewLifecycleOwner, BannerVisibilityObserver(this)
        )

        // Non-VIP users get the frequently-used tab refreshed and the bottom ad shown right away.
        if (!InterstitialAds.isVip()) {
            this.postTabRefresh()
            bottomAdManager?.showBottomAd()
        }

        val showUpdateSnackbar = ShowUpdateSnackbar(this)
        UpgradeManager.upgradeState.observe(viewLifecycleOwner) {
            showUpdateSnackbar(it)
        }
        activity?.let {
            Logger2.instance.log(CheckUpgradeLog)
            val config = UpgradeManager.upgradeConfig
            Logger2.instance.log(UpgradeConfigLog(config))
            val fmt = UpgradeManager.dateFormat.format(Date())
            // True when last_check_day in common_sp differs from today's string from
            // UpgradeManager.dateFormat; this code reads the value but does not write it.
            val isOneDayChecked = it.applicationContext.getSharedPreferences("common_sp", 0).getString("last_check_day", "") != fmt
            var needUpdate = false
            // A negative updateType skips the version comparison, so no update query runs.
            if (config.updateType >= 0) {
                // Compares minVersion with the fixed string 2.13.3 part by part; non-numeric parts
                // count as Int.MAX_VALUE, and equal prefixes fall back to part count. For example,
                // 2.14 gives 1 (update), 2.13 gives -1, and a null minVersion gives 1.
                val range = config.minVersion?.let { version ->
                    val lhsParts = version.split(".")
                    val rhsParts = "2.13.3".split(".")
                    val partsToCheck = lhsParts.size.coerceAtMost(rhsParts.size)
                    var result = 0
                    for (i in 0 until partsToCheck) {
                        val lhsPart = lhsParts[i].toIntOrNull() ?: Int.MAX_VALUE
                        val rhsPart = rhsParts[i].toIntOrNull() ?: Int.MAX_VALUE
                        if (lhsPart < rhsPart) {
                            result = -1
                            break
                        } else if (lhsPart > rhsPart) {
                            result = 1
                            break
                        }
                    }
                    if (result == 0) {
                        result = lhsParts.size.compareTo(rhsParts.size)
                    }
                    result
                } ?: 1
                needUpdate = range > 0
            }
            Logger2.instance.log(UpgradeDecisionLog(isOneDayChecked, needUpdate))
            if (isOneDayChecked && needUpdate
            ) {
                Logger2.instance.log(CheckUpdateStartLog)
                // Makes two appUpdateInfo requests: one feeds UpdateInfoHandler and logs failures,
                // the other feeds UpdateInfoListener with the activity; InstallStateListener is
                // registered between them.
                val infoTask = UpgradeManager.appUpdateManager.appUpdateInfo
                infoTask.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD, UpdateInfoListener(UpdateInfoHandler(it))
                )
                infoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { Logger2.instance.log(UpdateFailureLog(it)) }
                UpgradeManager.appUpdateManager.registerListener(
                    InstallStateListener(it)
                )

                val appUpdateInfoTask = UpgradeManager.appUpdateManager.appUpdateInfo
                appUpdateInfoTask.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD, UpdateInfoListener(it)
                )
            }
        }

        // A one-time flag that is written before the saved-path check, so detection_sd is logged
        // at most once per stored preferences, and only if a path was saved at that moment.
        val appliction = requireContext()
        if (!appliction.getSharedPreferences("common_sp", MODE_PRIVATE)
            .getBoolean("have_upload_user_sd", false)) {
            appliction
                .getSharedPreferences("common_sp", MODE_PRIVATE)
                .edit {
                    putBoolean("have_upload_user_sd", true)
                }
            if (StorageHelper.hasSavedPath()) {
                appliction.logEvent("detection_sd")
            }
        }
    }

    companion object {
        const val INITIAL_STEP = 0
    }

    val onLoginClickListener: (String, String) -> Unit = { type, url ->
        activity?.let {
            // Opens LoginActivity for the url with the source login_click.
            LoginActivity.start(
                it, url, "login_click", false
            )
        }
    }
    /**
     * Built on first use; by lazy lets it refer to storageChoiceHandler, which is declared after
     * it, and requireContext needs the fragment to be attached at that time.
     */
    val beforeDownloadDialog by lazy {
        ChooseDownloadFolderDialog(
            requireContext(), true, storageChoiceHandler, "before_download"
        )
    }
    val storageChoiceHandler by lazy {
        StorageChoiceHandler(this)
    }

    /**
     * The type comes from the first of post, reel or story that the source url fits, else unknown,
     * and is both passed to the dialog and logged.
     */
    fun showLoginDialog(source: ParseResult2<*>) {
        val context = activity ?: return
        val sourceUrl = source.source
        val type = when {
            isPostUrl(sourceUrl) -> {
                "post"
            }

            isReelUrl(sourceUrl) -> {
                "reel"
            }

            isStoryUrl(sourceUrl) -> {
                "story"
            }

            else -> {
                "unknown"
            }
        }
        // An earlier prompt that is still showing is passed to v_2.d before the new one is built.
        if (dialog?.isShowing == true) {
            dialog?.let { com.android.billingclient.api.v_2.d(it) }
        }
        // VipLoginDialog is used when login is required and the VIP login state is not true (false
        // or not yet set); otherwise LoginInsDialog is used.
        val newDialog: Dialog = if (InterstitialAds.isLoginRequired && loginState.value != true) {
            VipLoginDialog(
                context,
                VipDialogCallback(this),
            ).apply {
                setConfig(
                    type,
                    source.source,
                    onLoginClickListener,
                )
            }
        } else {
            LoginInsDialog(
                context
            ).apply {
                setConfig(
                    type,
                    source.source,
                    onLoginClickListener,
                )
            }
        }
        dialog = newDialog
        // Hands the new prompt to v_2.m and logs ins_login_show with the type and whether the
        // Instagram sessionid cookie has a value.
        if (!newDialog.isShowing) {
            dialog?.let { com.android.billingclient.api.v_2.m(it) }
            val bundle = BundleUtils.createBundle("type", type)
            // A CookieManager failure yields an empty string, which is logged as no session.
            val cookie = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            var sessionIdExists = false
            if (!cookie.isNullOrEmpty()) {
                // The group captures from the last "sessionid=" up to the next ";" or the end.
                // Only whether the capture is non-empty gets logged.
                val pattern = ".*sessionid=([^;]*).*"
                val matcher = Pattern.compile(pattern).matcher(cookie)
                if (matcher.matches()) {
                    val sessionId = matcher.group(1)
                    if (!sessionId.isNullOrEmpty()) {
                        sessionIdExists = true
                    }
                }
            }
            bundle.putBoolean("login", sessionIdExists)
            context.logEvent("ins_login_show", params = bundle)
        }
    }

    /**
     * Ignores its Boolean and posts AdTask.BANNER_CHECK to the main handler.
     */
    val refreshListener: (Boolean) -> Unit = {
        SoldeDex.mainHandler.post(AdTask.BANNER_CHECK)
    }

    /**
     * Level 1 picks the parsing text, level 2 the speed-up text, and any other level the
     * finalizing text. Progress is scaled by 100 and truncated, so 0.375 shows 37%. Only a dialog
     * that is showing is updated.
     */
    val progressUpdater: (Float, Int) -> Unit = { progress, level ->
        context?.let { ctx ->
            val text = when (level) {
                1 -> ctx.getString(R.string.parsing_in_progress)
                2 -> ctx.getString(R.string.speed_up_link)
                else -> ctx.getString(R.string.finalizing_process)
            }
            parseProgressDialog?.let { dialog ->
                if (dialog.isShowing) {
                    val percent = (progress * 100).toInt()
                    dialog.binding.tvSecond.text = text
                    dialog.binding.progressBar.progress = percent
                    dialog.binding.tvFirst.text = String.format("%d%%", percent)
                }
            }
        }
    }


}
