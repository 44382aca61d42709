/*
 * Packs one of many deferred UI, network, analytics or log-file actions into a Runnable. Each
 * public constructor stores a fixed integer kind plus two untyped operands, and run() switches on
 * that kind and casts target and argument back to the types that constructor accepted, so the
 * constructor overload alone chooses the action. Kinds 12 and 13 perform an HTTP fetch and pass
 * its returned result straight into a callback. Kind 14 posts a new kind-15 instance onto the log
 * writer's executor, so log rotation and appending happen there. Instances hold no state beyond
 * the three constructor values.
 */
package app.tasks

import explore.ExploreShowData as MediaItemWrapper
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.ins.parser.PageNumLog as PageSizeLogMessage
import app.ins.parser.TopicsIdLog as TopicsIdLogMessage
import app.ins.parser.SectionalItemsParser2 as TopicsMediaParser
import app.ins.parser.UserAgentLog as UserAgentLogMessage
import app.ins.parser.TimelineLoader as UserPostsApi
import app.feed.PersonalFeedFragment as BatchDownloadFragment
import personal.PersonalBean
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.okdownload.StatusUtil
import com.smaato.sdk.video.vast.widget.element.VastElementView
import app.util2.AnalyticsLogger.LogEventMessage
import common.UserAgentConfig
import downloader.DownloadLauncher
import app.download.DownloadHelper as DownloadStatusHelper
import app.home.RecommendItemController as ExtractController
import app.home.ShowTipsAction as ExtractMenuListener
import app.home.ExtractTipsPopup as ExtractPopupWindow
import filelog.FileLogger
import filelog.LogFileWriter
import app.audio.extract.FileUtils
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import okhttp3.Request
import logging.Logger
import app.home.ui.ExploreFragment as MediaListFragment
import medialist.MediaListLogMessage
import app.ins.model.InsPostData as MediaItem
import app.ins.model.InsPostList as TopicsMediaResult
import app.support.AppSupport as HttpExecutor
import app.core.MainThreadBroadcast as ObservableValue
import page.PageSourceProvider
import dialog.EditDialog as RenameDialog
import ads.parse.SoldeDex
import app.embed.HostHooks as ParserSdk
import app.main.FcmActionHandler as ShareTextHandler
import source.TaskSourceRecorder
import app.download.list.InterstitialAds
import selnevia.instagram.video.downloader.photo.detail.TaskLogMessage
import task.DownloadTask2 as TaskVO
import app.topics.TopicsManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Date

/**
 * Runnable that performs one of several deferred actions, selected by [kind].
 */
class DispatchRunnable private constructor(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Kind 17: the list may be null, and run() then hands the listener an empty list instead.
     */
    constructor(topicsSubType: TopicsSubType, items: ArrayList<*>?) :
            this(17, topicsSubType, items)

    /**
     * Kind 3: taskVO is typed Any? but run() casts it to TaskVO, so a value of another type fails
     * with ClassCastException when run, not when built.
     */
    constructor(taskVO: Any?, activity: BatchDownloadActivity) :
            this(3, taskVO, activity)

    /**
     * Kind 5 is the fragment counterpart of kind 3; the same Any? cast rule applies.
     */
    constructor(taskVO: Any?, fragment: BatchDownloadFragment) :
            this(5, taskVO, fragment)

    /**
     * Kind 18: extras are expected to carry shared text under the standard EXTRA_TEXT key.
     */
    constructor(extras: Bundle, handler: ShareTextHandler) :
            this(18, extras, handler)

    /**
     * Kind 19: the script is evaluated as given, with no escaping.
     */
    constructor(webView: WebView, script: String) :
            this(19, webView, script)

    /**
     * Kind 6 must run after tvDesc has been laid out, because it reads tvDesc.layout and returns
     * early with the fold hidden when that is still null.
     */
    constructor(tvDesc: AppCompatTextView, postGalleryDetailActivity: PostGalleryDetailActivity) :
            this(6, tvDesc, postGalleryDetailActivity)

    /**
     * Kind 7: only the PostGalleryDetailActivity type of the second argument separates this
     * overload from kinds 3, 5 and 16.
     */
    constructor(taskVO: Any?, postGalleryDetailActivity: PostGalleryDetailActivity) :
            this(7, taskVO, postGalleryDetailActivity)

    /**
     * Kind 8 takes the activity first and the task second, the reverse order of kind 7, which is
     * what separates the two overloads.
     */
    constructor(postGalleryDetailActivity: PostGalleryDetailActivity, result: TaskVO) :
            this(8, postGalleryDetailActivity, result)

    /**
     * Kind 4: a first argument statically typed TaskVO picks this overload, because it is more
     * specific than the Any? of kind 3. A value typed Any? with the same activity builds kind 3
     * instead.
     */
    constructor(taskVO: TaskVO, activity: BatchDownloadActivity) :
            this(4, taskVO, activity)

    /**
     * Kind 1.
     */
    constructor(view: VastElementView, value: String) :
            this(1, view, value)

    /**
     * Kind 11.
     */
    constructor(controller: ExtractController, task: TaskVO) :
            this(11, controller, task)

    /**
     * Kind 20, handled by the else branch of run().
     */
    constructor(fragment: MediaListFragment, list: List<*>?) :
            this(20, fragment, list)

    /**
     * Kind 13: the Function1 type of the second argument separates it from the (String, String)
     * overload of kind 9.
     */
    constructor(topicsId: String, listener: Function1<*, *>) :
            this(13, topicsId, listener)

    /**
     * Kind 9.
     */
    constructor(postUrl: String, postId: String) :
            this(9, postUrl, postId)

    /**
     * Kind 0.
     */
    constructor(clickHandler: ClickHandler, action: Runnable) :
            this(0, clickHandler, action)

    /**
     * Kind 14.
     */
    constructor(fileLogger: FileLogger, msg: String) :
            this(14, fileLogger, msg)

    /**
     * Kind 15, also created internally by kind 14.
     */
    constructor(writer: LogFileWriter, msg: String) :
            this(15, writer, msg)

    /**
     * Kind 12: loadResult receives the fetched timeline data, or null.
     */
    constructor(personalBean: PersonalBean, loadResult: Function1<*, *>) :
            this(12, personalBean, loadResult)

    /**
     * Kind 2.
     */
    constructor(observable: ObservableValue<*>, value: Any?) :
            this(2, observable, value)

    /**
     * Kind 16.
     */
    constructor(taskVO: Any?, personalActivity: PersonalActivity) :
            this(16, taskVO, personalActivity)

    /**
     * Kind 10.
     */
    constructor(dialog: RenameDialog, editText: EditText) :
            this(10, dialog, editText)

    /**
     * The private constructor can only be reached through the overloads above, so kind always
     * matches the operand types cast below, apart from the Any? task parameters.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val clickHandler = this.target as ClickHandler
                val action = this.argument as Runnable
                // The flag is cleared before the action runs, so the handler is ready again even
                // if the action throws.
                clickHandler.clicked.set(false)
                action.run()
                return
            }
            1 -> {
                val view = this.target as VastElementView
                val value = this.argument as String
                // Delegates to VastElementView.g with the stored view and value; nothing else
                // happens here.
                VastElementView.g(view, value)
                return
            }
            2 -> {
                val observable = this.target as ObservableValue<*>
                @Suppress("UNCHECKED_CAST")
                for (observer in observable.observers as HashSet<Observer<Any?>>) {
                    observer.onChanged(this.argument)
                }
            }
            3 -> {
                val taskVO = this.target as TaskVO
                val activity = this.argument as BatchDownloadActivity
                val items = activity.batchItems
                // Only the first batch item whose timeline URL equals the task's media source is
                // updated; with no match, only the status check below runs.
                val batchBean = items.firstOrNull { bean ->
                    bean.timelineDataNode.url == taskVO.mediaInfo.source
                }
                if (batchBean != null) {
                    batchBean.taskVO = taskVO
                    activity.refreshItem(batchBean)
                }
                val status = DownloadStatusHelper.getStatus(taskVO)
                // The message view is shown when the task is IDLE or UNKNOWN (not started or
                // unrecognised). It is never hidden here, so an earlier VISIBLE state stays.
                if (status == StatusUtil.Status.IDLE || status == StatusUtil.Status.UNKNOWN) {
                    activity.binding?.tvMessage?.setVisibility(0)
                }
            }
            4 -> {
                val taskVO = this.target as TaskVO
                val activity = this.argument as BatchDownloadActivity
                val app = App.instance
                val bundle = Bundle()
                bundle.putString("type", "select")
                // Analytics are sent only when App.instance exists, but the source record and
                // download launch below run either way.
                if (app != null) {
                    FirebaseAnalytics.getInstance(app).logEvent("collect_detail_parse_success", bundle)
                    Logger.log(LogEventMessage("collect_detail_parse_success", bundle))
                }
                // Stores the current page source on the task before DownloadLauncher.start is
                // given it.
                TaskSourceRecorder.record(taskVO, PageSourceProvider.currentSource())
                DownloadLauncher.start(activity, taskVO)
            }
            5 -> {
                val taskVO = this.target as TaskVO
                val fragment = this.argument as BatchDownloadFragment
                val items = fragment.batchList
                // Same URL match as kind 3, but the fragment is told through updateDownloadTask
                // instead of an item refresh.
                val batchBean = items.firstOrNull { bean ->
                    bean.timelineDataNode.url == taskVO.mediaInfo.source
                }
                if (batchBean != null) {
                    batchBean.taskVO = taskVO
                    fragment.updateDownloadTask(taskVO)
                }
                // A null context means the fragment is not attached, so the UI step below is
                // skipped; the task has already been stored on the matching item.
                if (fragment.context == null) {
                    return
                }
                val status = DownloadStatusHelper.getStatus(taskVO)
                // showSelectText(true) is reached only for IDLE or UNKNOWN status; any other
                // status returns here.
                if (status != StatusUtil.Status.IDLE && status != StatusUtil.Status.UNKNOWN) {
                    return
                }
                fragment.showSelectText(true)
                return
            }
            6 -> {
                val tvDesc = this.target as AppCompatTextView
                val activity = this.argument as PostGalleryDetailActivity
                try {
                    val layout = tvDesc.layout
                    val ellipsisCount = layout?.getEllipsisCount(tvDesc.lineCount - 1) ?: -1
                    val binding = activity.binding
                    if (ellipsisCount > 0) {
                        // 0 is View.VISIBLE: text was cut short, so the fold control is offered.
                        binding?.tvFold?.setVisibility(0)
                    } else {
                        // 4 is View.INVISIBLE, which keeps the control's space in the layout
                        // rather than collapsing it.
                        binding?.tvFold?.setVisibility(4)
                    }
                } catch (e: Exception) {
                    // Only a non-null cause is reported to Crashlytics; an exception without a
                    // cause is dropped silently.
                    e.cause?.let {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
            }
            7 -> {
                val taskVO = this.target as TaskVO
                val activity = this.argument as PostGalleryDetailActivity
                // The task is applied only when its media source equals the activity's
                // completeUrl; any other task falls through to the log call at the end.
                if (taskVO.mediaInfo.source == activity.completeUrl) {
                    // The first matching task is kept; later matching tasks do not replace the
                    // gallery.
                    if (activity.gallery == null) {
                        activity.gallery = taskVO
                    }
                    activity.setDownloadButtonVisible(true)
                    // 8 is View.GONE for both loading indicators once the task is known.
                    activity.binding?.loadingBar?.setVisibility(8)
                    activity.binding?.progressBar?.setVisibility(8)
                    // For a finished download, the top bar actions, profile bar and image view are
                    // revealed, and the download button shown just above is hidden again.
                    if (InterstitialAds.getDownloadStatus(activity, taskVO) == StatusUtil.Status.COMPLETED) {
                        val topBarBinding = activity.binding?.previewTopBar?.binding
                        val actionsLayout: ViewGroup? = topBarBinding?.rootLayout
                        if (actionsLayout != null) {
                            actionsLayout.setVisibility(0)
                        }
                        val bottomBar: ViewGroup? = activity.binding?.clProfile
                        if (bottomBar != null) {
                            bottomBar.setVisibility(0)
                        }
                        val topBarBinding2 = activity.binding?.previewTopBar?.binding
                        topBarBinding2?.imageView?.setVisibility(0)
                        activity.setDownloadButtonVisible(false)
                        return
                    }
                    return
                }
                // Reached only when the task's source differs from completeUrl, so the mismatch is
                // logged and nothing else changes.
                Logger.log(TaskLogMessage(activity, taskVO))
            }
            8 -> {
                val activity = this.target as PostGalleryDetailActivity
                val result = this.argument as TaskVO
                val app = App.instance
                val bundle = Bundle()
                // The same success event as kind 4, told apart by type "detail" rather than
                // "select".
                bundle.putString("type", "detail")
                if (app != null) {
                    FirebaseAnalytics.getInstance(app).logEvent("collect_detail_parse_success", bundle)
                    Logger.log(LogEventMessage("collect_detail_parse_success", bundle))
                }
                // Opening the gallery does not depend on App.instance; only the analytics do.
                activity.openGallery(result)
                return
            }
            9 -> {
                val postUrl = this.target as String
                val postId = this.argument as String
                val app = App.instance
                val bundle = Bundle()
                bundle.putString("type", "detail")
                // Only the length of postId is logged, not its value. For example, an id "abc123"
                // logs "collectId: 6".
                bundle.putString("site", "collectId: " + postId.length)
                if (app != null) {
                    FirebaseAnalytics.getInstance(app).logEvent("collect_detail_parse_failed", bundle)
                    Logger.log(LogEventMessage("collect_detail_parse_failed", bundle))
                }
                // After logging the failure, the URL is handed to SoldeDex.instance.parseUrl with
                // isUserAction set to false.
                SoldeDex.instance.parseUrl(postUrl, isUserAction = false)
                return
            }
            10 -> {
                val dialog = this.target as RenameDialog
                val editText = this.argument as EditText
                val context = editText.getContext()
                // The keyboard is toggled using the EditText's own context, then all text is
                // selected so the first keystroke replaces the current name.
                dialog.toggleKeyboard(context)
                editText.selectAll()
                return
            }
            11 -> {
                val controller = this.target as ExtractController
                val task = this.argument as TaskVO
                // The popup's listener is bound to this controller and task, so a menu choice acts
                // on this task.
                val popupWindow =
                    ExtractPopupWindow(controller.activity, ExtractMenuListener(controller, task))
                val ivExtract = controller.binding.extractImage
                val location = IntArray(2)
                // location receives the icon's screen x in [0] and y in [1].
                ivExtract.getLocationOnScreen(location)
                // Center the popup arrow under the extract icon
                val anchorX =
                    (location[0] - (popupWindow.screenWidth - popupWindow.width) / 2) + (ivExtract.width / 2)
                // anchorX treats (screenWidth - width) / 2 as the popup's left edge and adds half
                // the icon width to reach the icon centre. For example, x 900, screen 1080, popup
                // 1000 and icon 60 give 900 - 40 + 30 = 890. The 16dp offset at density 2.75 is
                // 44.5, which toInt truncates to 44.
                val arrowOffset = (16.0f * popupWindow.context.resources.displayMetrics.density) + 0.5f
                val marginLayoutParams =
                    popupWindow.binding.ivImage.getLayoutParams() as? ViewGroup.MarginLayoutParams
                // If ivImage's params are not margin params, no offset is applied, but the popup
                // is still shown.
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMarginStart(anchorX - arrowOffset.toInt())
                    popupWindow.binding.ivImage.setLayoutParams(marginLayoutParams)
                }
                val anchorBottom = location[1] + ivExtract.height
                val verticalOffset = (10.0f * popupWindow.context.resources.displayMetrics.density) + 0.5f
                // 48 is Gravity.TOP, so y is measured from the screen top. y is the icon's bottom
                // minus 10dp; for example, top 200, height 96 and density 3 give 296 - 30 = 266.
                popupWindow.showAtLocation(ivExtract, 48, 0, anchorBottom - verticalOffset.toInt())
                return
            }
            12 -> {
                val personalBean = this.target as PersonalBean
                @Suppress("UNCHECKED_CAST")
                val loadResult = this.argument as (Any?) -> Any?
                val userName = personalBean.userName
                // Without a userName no request is made, and loadResult receives null.
                if (userName != null) {
                    val pageInfo = personalBean.pageInfo
                    var finalCookie: String? = ""
                    try {
                        // If CookieManager throws, the cookie stays empty. A null return from
                        // getCookie also becomes empty through orEmpty below.
                        finalCookie = CookieManager.getInstance().getCookie("https://www.instagram.com/")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val userAgent: String?
                    if (!UserAgentConfig.useWebViewUserAgent) {
                        userAgent = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N)" +
                                " AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                    } else {
                        userAgent = null
                    }
                    // The fetch's data is passed to loadResult on the same thread that runs this
                    // Runnable.
                    loadResult.invoke(UserPostsApi.fetchUserTimeline(userName, pageInfo, finalCookie.orEmpty(), userAgent.orEmpty()).data)
                    return
                }
                loadResult.invoke(null)
                return
            }
            13 -> {
                val topicsId = this.target as String
                @Suppress("UNCHECKED_CAST")
                val listener = this.argument as (Any?) -> Any?
                var result: TopicsMediaResult? = null
                // If the SDK is disabled or has no user agent, no request is sent and the listener
                // receives null.
                if (ParserSdk.instance.isEnabled()) {
                    val userAgent = ParserSdk.instance.getUserAgent()
                    if (userAgent != null) {
                        val application = ParserSdk.application
                        if (application != null) {
                            ParserSdk.eventLogger?.invoke(application, "topics_parse_start", null)
                        }
                        val logger = Logger
                        logger.log(UserAgentLogMessage(userAgent))
                        logger.log(TopicsIdLogMessage(topicsId))
                        // Logs the page size of 100, which matches num_media=100 in the URL below.
                        logger.log(PageSizeLogMessage(100))
                        val builder = Request.Builder()
                        builder.get()
                        builder.addHeader("user-agent", userAgent)
                        builder.addHeader("x-ig-app-id", "YOUR_IG_APP_ID")
                        builder.addHeader("authority", "www.instagram.com")
                        // topicsId is inserted into the query string without URL encoding.
                        builder.url("https://www.instagram.com/api/v1/explore/get_media_from_fit_logged_out/?fit_id=$topicsId&num_media=100")
                        val request = builder.build()
                        val apiResult = HttpExecutor(1).executeRequest(request, TopicsMediaParser)
                        // Only code 2000 counts as success. Any other code leaves result null and
                        // logs no failure event.
                        if (apiResult.code == 2000) {
                            val application2 = ParserSdk.application
                            if (application2 != null) {
                                ParserSdk.eventLogger?.invoke(application2, "topics_parse_success", null)
                            }
                            result = apiResult.data as TopicsMediaResult?
                        }
                    }
                }
                // On every path that returns normally, the listener is called exactly once, with
                // null when nothing was fetched. An exception from the request skips this call.
                listener.invoke(result)
                return
            }
            14 -> {
                val fileLogger = this.target as FileLogger
                val msg = this.argument as String
                val writer = fileLogger.writer
                if (writer != null) {
                    // With no writer the message is dropped. Otherwise a kind-15 instance is
                    // posted so the file work runs on the writer's executor, not the caller's
                    // thread.
                    writer.executor.execute(DispatchRunnable(writer, msg))
                }
                return
            }
            15 -> {
                val writer = this.target as LogFileWriter
                val msg = this.argument as String
                val format = writer.dateFormat
                // Each line is the formatted current date, then msg, then a newline. A null
                // dateFormat makes the template insert the literal text null as the prefix.
                val line = "${format?.format(Date())}" + msg + "\n"
                // Move the log to the backup path once it grows past the size limit
                if (File(writer.filePath).length() > writer.maxSize) {
                    // Rotation keeps a single backup: the old one is deleted first so the rename
                    // can take its place. A missing log file has length 0 and is never rotated.
                    FileUtils.delete(writer.backupPath)
                    val sourcePath = writer.filePath
                    val destFilePath = writer.backupPath
                    // Empty source or backup paths throw RuntimeException, after the old backup
                    // has already been deleted.
                    if (!(TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destFilePath))) {
                        val sourceFile = File(sourcePath)
                        val destFile = File(destFilePath)
                        // Renaming is tried first. If it fails, the log is copied to the backup
                        // path and the source is deleted afterwards.
                        if (!sourceFile.renameTo(destFile)) {
                            var inputStream: FileInputStream? = null
                            try {
                                // If the source cannot be opened, inputStream stays null and the
                                // copy is skipped, but the source is still deleted below.
                                inputStream = FileInputStream(sourceFile.absolutePath)
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                            if (inputStream != null) {
                                val copyFile = File(destFile.absolutePath)
                                var outputStream: FileOutputStream? = null
                                try {
                                    val parentPath = FileUtils.getParentPath(copyFile.absolutePath)
                                    // Creates the backup's parent directories before writing,
                                    // since FileOutputStream cannot create them.
                                    if (!parentPath.isNullOrEmpty()) {
                                        val parentDir = File(parentPath)
                                        if (!parentDir.exists() || !parentDir.isDirectory) {
                                            parentDir.mkdirs()
                                        }
                                    }
                                    // append is false, so the backup file is overwritten, not
                                    // extended.
                                    outputStream = FileOutputStream(copyFile, false)
                                    val buffer = ByteArray(1024)
                                    while (true) {
                                        // Copies in 1024-byte chunks until read returns -1 at end
                                        // of stream, writing only the bytes actually read.
                                        val read = inputStream.read(buffer)
                                        if (read == -1) {
                                            break
                                        }
                                        outputStream.write(buffer, 0, read)
                                    }
                                    outputStream.flush()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    // Each stream is closed in its own try, so a failure closing
                                    // one still lets the other close.
                                    try {
                                        inputStream.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close()
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                            // The source is deleted whether or not the copy succeeded.
                            FileUtils.delete(sourceFile.absolutePath)
                        }
                        // A fresh, empty log is created at filePath so the append below starts a
                        // new file.
                        FileUtils.createFile(writer.filePath)
                    } else {
                        throw RuntimeException(
                            "Both sourceFilePath and destFilePath cannot be null."
                        )
                    }
                }
                try {
                    // A writer in append mode is opened when absent and closed in finally, so
                    // every message opens, writes and closes the file once.
                    if (writer.fileWriter == null) {
                        writer.fileWriter = FileWriter(writer.filePath, true)
                    }
                    writer.fileWriter?.write(line)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        writer.fileWriter?.close()
                        writer.fileWriter = null
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                return
            }
            16 -> {
                val taskVO = this.target as TaskVO
                val personalActivity = this.argument as PersonalActivity
                // Without an adapter nothing happens. With an adapter but no binding, an
                // UninitializedPropertyAccessException is thrown.
                val pagerAdapter = personalActivity.adapter
                val collection =
                    if (pagerAdapter != null) {
                        val binding = personalActivity.binding
                        if (binding != null) {
                            // Only the items of the page currently shown in the pager are
                            // searched, so a task belonging to another page is not applied.
                            pagerAdapter.getItemsAt(binding.vpPage.getCurrentItem())
                        } else {
                            throw UninitializedPropertyAccessException(
                                "lateinit property binding has not been initialized"
                            )
                        }
                    } else {
                        null
                    }
                if (collection != null) {
                    // The first item whose node URL equals the task's media source takes the task
                    // and is refreshed; with no match, nothing changes.
                    val item = collection.find {
                        it.node.url == taskVO.mediaInfo.source
                    }
                    if (item != null) {
                        item.media = taskVO
                        personalActivity.refreshItem(item)
                        return
                    }
                    return
                }
                return
            }
            17 -> {
                val topicsSubType = this.target as TopicsSubType
                val arrayList = this.argument as ArrayList<*>?
                val listener = topicsSubType.getListener
                // The listener is given the list, or an empty list when it is null, through an
                // unchecked cast to List<app.explore.ExploreShowData>.
                if (listener != null) {
                    @Suppress("UNCHECKED_CAST")
                    listener.invoke(arrayList.orEmpty() as List<app.explore.ExploreShowData>)
                }
                // Only a non-empty list can start the one-time load; an empty or null list only
                // reaches the listener.
                if (arrayList != null && (!arrayList.isEmpty())) {
                    if (!TopicsManager.hasLoaded) {
                        // hasLoaded is set before preload, so the state flips only once. Without
                        // an App instance the flag is still set but preload never runs.
                        TopicsManager.hasLoaded = true
                        TopicsManager.loadedState.postValue(true)
                        val app = App.instance
                        if (app != null) {
                            TopicsManager.preload(app)
                            return
                        }
                        return
                    }
                    return
                }
                return
            }
            18 -> {
                val extras = this.target as Bundle
                val handler = this.argument as ShareTextHandler
                // Reads the standard share-text extra; without it, nothing happens.
                val sharedText = extras.getString("android.intent.extra.TEXT")
                if (sharedText != null) {
                    // The text is added to handledTexts before any parse is attempted, whatever
                    // the outcome.
                    DownloadLauncher.handledTexts.add(sharedText)
                    val context = handler.activity
                    try {
                        // A clipboard failure is only printed; the parse step below still runs.
                        val clipboardManager = context.getSystemService("clipboard") as ClipboardManager
                        val clip = ClipData.newPlainText("InSaver", sharedText)
                        clipboardManager.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val parseFragment = handler.activity.findInstagramHomeFragment()
                    // With no home fragment, the text ends up only in handledTexts and on the
                    // clipboard.
                    if (parseFragment != null) {
                        // The fragment is flagged as on its first parse before startDownload is
                        // given the text with true.
                        parseFragment.isFirstParse = true
                        parseFragment.startDownload(sharedText, true)
                        return
                    }
                    return
                }
                return
            }
            19 -> {
                val webView = this.target as WebView
                val script = this.argument as String
                // A null callback means the script's result value is discarded.
                webView.evaluateJavascript(script, null)
                return
            }
            else -> {
                // Any kind not matched above lands here; only the kind-20 constructor leads here,
                // since the primary constructor is private.
                val fragment = this.target as MediaListFragment
                val list = this.argument as List<*>?
                Logger.log(MediaListLogMessage(list))
                // The loading state is turned off before the list is processed, including when the
                // list is null.
                fragment.onLoadingChanged.invoke(false)
                fragment.setLoadingItem(false)
                // scrolled becomes non-null only when a list was applied and the RecyclerView
                // exists; it decides below whether load failure is reported.
                var scrolled: Unit? = null
                if (list != null) {
                    // Both collections are cleared so the new list replaces the old one, and
                    // duplicates are checked only within this list.
                    fragment.items.clear()
                    fragment.seenIds.clear()
                    val items = fragment.items
                    val loadedUrls = fragment.seenIds
                    val wrappers = ArrayList<MediaItemWrapper>()
                    for (element in list) {
                        val mediaItem = element as MediaItem
                        // The key is the first node's videoUrl, falling back to its displayUrl.
                        // For example, a node with no videoUrl and displayUrl "a.jpg" is keyed
                        // "a.jpg". Items with no nodes, or no URL on the first node, are dropped.
                        val videoUrl = mediaItem.nodes?.firstOrNull()?.videoUrl
                        val url = if (videoUrl == null) {
                            mediaItem.nodes?.let {
                                if (it.isEmpty()) null
                                else it[0].displayUrl
                            } ?: mediaItem.nodes?.let {
                                if (it.isEmpty()) null
                                else it[0].videoUrl
                            }
                        } else videoUrl
                        // Skip entries whose URL is already in the list
                        if (url != null && !loadedUrls.contains(url)) {
                            // Only the first item per URL is kept. For example, [A(x), B(x), C(y)]
                            // yields A and C.
                            loadedUrls.add(url)
                            wrappers.add(
                                MediaItemWrapper(mediaItem, false)
                            )
                        }
                    }
                    items.addAll(wrappers)
                    // The adapter is updated after all wrappers are added at once, not once per
                    // item.
                    fragment.submitItems()
                    val recyclerView = fragment.binding?.rvList
                    if (recyclerView != null) {
                        // Jumps back to the top, since the list content was just replaced.
                        recyclerView.scrollToPosition(0)
                        scrolled = Unit
                    }
                }
                if (scrolled == null) {
                    // Runs when the list was null (old items kept) or there is no RecyclerView.
                    // Failure is flagged only if items is empty. A non-empty list that scrolled
                    // never reaches this.
                    fragment.setLoadFailed(fragment.items.isEmpty())
                }
                // isLoading is cleared on every path through this branch.
                fragment.isLoading = false
                return
            }
        }
    }
}
