/*
 * Connects a WebView page's JavaScript to the app. Methods marked @JavascriptInterface receive
 * calls from the page and log them through Logger2. Any real work is handed to the application's
 * main handler as runnables (ActionRunnable, DispatchTask, BrowserDownloadRunnable,
 * JsonResultRunnable), each built with this holder. The holder keeps the two dialogs and the media
 * bean as shared state, and destroy closes both dialogs. Parse errors go to Firebase Analytics and
 * EventLogger at most once per holder.
 */
package browser

import app.ui.EventLogger
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.util2.ClipboardReader
import com.google.firebase.analytics.FirebaseAnalytics
import app.core.BundleUtils
import app.dialog2.ConfirmDialog
import app.dialog2.SelectMediaDialog
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import app.tasks.DispatchTask

/**
 * Bridge exposed to the page's JavaScript; hands parse results back to the main thread.
 */
class BrowserJsHolder(@JvmField val activity: MainActivity, @JvmField val webView: WebView) {
    /**
     * Confirm dialog that is open, if any; dismissConfirmDialog closes it and resets this to null.
     */
    @JvmField var selectDialog: ConfirmDialog? = null
    @JvmField var selectMediaDialog: SelectMediaDialog? = null
    @JvmField var mediaBean: BrowserMediaBean? = null

    // The parse exception is reported only once per holder.
    var reported = false

    /**
     * Dismisses only while the dialog is still showing, but always drops the reference, so a
     * second call does nothing.
     */
    fun dismissConfirmDialog() {
        selectDialog?.takeIf { it.isShowing }?.dismiss()
        selectDialog = null
    }

    fun dismissSelectDialog() {
        Logger2.log(DismissDialogLog)
        // Uses finishDismiss rather than dismiss; as with the confirm dialog, the reference is
        // cleared even when nothing was showing.
        selectMediaDialog?.takeIf { it.isShowing }?.finishDismiss()
        selectMediaDialog = null
    }

    /**
     * Closes both dialogs before a new collection opens its own.
     */
    fun destroy() {
        Logger2.log(DestroyLog)
        dismissSelectDialog()
        dismissConfirmDialog()
    }

    /**
     * Each log type here implements () -> String, so Logger2 receives a function and the message
     * text is assembled only when invoke runs.
     */
    object StartReceiveDataScriptLog : () -> String {
        override fun invoke(): String {
            return "Browser:: startReceiveData: 执行JS代码"
        }
    }

    class UserChangePageLog(private val curUrl: String) : () -> String {
        override fun invoke(): String {
            return "Browser:: userChangePage: curUrl: " + curUrl
        }
    }

    class PrintJsConsoleLogMessage(private val content: String?) : () -> String {
        override fun invoke(): String {
            return "Browser:: printJsConsoleLog: content: " + content
        }
    }

    class ReceiveJsParseResultLog(private val resultJson: String?) : () -> String {
        override fun invoke(): String {
            return "Browser:: receiveJsParseResult: resultJson: " + resultJson
        }
    }

    object EndReceiveDataLog : () -> String {
        override fun invoke(): String {
            return "Browser:: endReceiveData: "
        }
    }

    object PostParseEndLog : () -> String {
        override fun invoke(): String {
            return "Browser:: postParseEnd: "
        }
    }

    object DismissDialogLog : () -> String {
        override fun invoke(): String {
            return "Browser:: dismissSelectDialog: "
        }
    }

    class WarnLog(private val tag: String?, private val message: String) : () -> String {
        override fun invoke(): String {
            return "Browser:: warn: " + tag + ", " + message
        }
    }

    /**
     * Turns the empty string that JSONObject.optString returns for an absent key into null; e.g.
     * "" gives null, "bob" stays "bob".
     */
    fun nullIfEmpty(s: String?): String? {
        return if (s == null || s.isEmpty()) {
            null
        } else s
    }

    @JavascriptInterface
    fun checkClipboard() {
        Logger2.log(CheckClipboardLog)
        // True only with a bound activity, the pager on item 1 and clipboard text that differs
        // from ClipboardReader.clipboardUrl; a null clipboard compares as "", and a missing
        // binding or pager gives false.
        val content = activity.binding?.let {
            it.viewPager?.currentItem == 1 && ClipboardReader.clipboardUrl != ClipboardReader.readClipboard(activity)?.toString().orEmpty()
        } ?: false
        if (content) {
            Logger2.log(ClipboardChangedLog)
            // Bridge methods run on the WebView's background thread, so the follow-up is posted to
            // the main handler; if App.instance or its handler is null, nothing is posted.
            App.instance?.mainHandler?.post(ActionRunnable(this, 1))
        }
    }

    object CheckClipboardLog : () -> String {
        override fun invoke(): String {
            return "Browser:: checkClipboard: "
        }
    }

    object ClipboardChangedLog : () -> String {
        override fun invoke(): String {
            return "Browser:: checkClipboard: 剪贴板发生变化了"
        }
    }

    @JavascriptInterface
    fun userChangePage(curUrl: String) {
        Logger2.log(UserChangePageLog(curUrl))
    }

    @JavascriptInterface
    fun onDumpWebContent(content: String) {
    }

    @JavascriptInterface
    fun printJsConsoleLog(content: String?) {
        Logger2.log(PrintJsConsoleLogMessage(content))
    }

    @JavascriptInterface
    fun warn(tag: String?, msg: String) {
        Logger2.log(WarnLog(tag, msg))
    }

    @JavascriptInterface
    fun sendBlobData(blobData: String?, sourceUrl: String?) {
        Logger2.log(SendBlobDataLog(sourceUrl))
        // Neither argument is checked for null; both go to DispatchTask as received.
        App.instance?.mainHandler?.post(DispatchTask(this, sourceUrl, blobData))
    }

    class SendBlobDataLog(private val sourceUrl: String?) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendBlobData: sourceUrl: " + sourceUrl
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun startReceiveData(userProfile: String?, collectNum: Int, isStory: Boolean) {
        Logger2.log(StartReceiveDataLog(collectNum, isStory, userProfile))
        var headUrl: String? = null
        var userName: String? = null
        var describe: String? = null
        // Without a profile, all three fields stay null; a malformed profile makes JSONObject
        // throw JSONException, and then nothing is posted.
        if (userProfile != null) {
            val userProfileJson = JSONObject(userProfile)
            headUrl = userProfileJson.optString("headUrl")
            userName = userProfileJson.optString("userName")
            describe = userProfileJson.optString("describe")
            headUrl = nullIfEmpty(headUrl)
            userName = nullIfEmpty(userName)
            describe = nullIfEmpty(describe)
        }

        // Each profile value is wrapped in its own Ref.ObjectRef holder, while collectNum and
        // isStory pass through unchanged.
        App.instance?.mainHandler?.post(BrowserDownloadRunnable(this, Ref.ObjectRef<Any?>().apply { element = headUrl }, Ref.ObjectRef<Any?>().apply { element = userName }, Ref.ObjectRef<Any?>().apply { element = describe }, collectNum, isStory))
    }

    class StartReceiveDataLog(private val collectNum: Int, private val isStory: Boolean, private val userProfile: String?) : () -> String {
        override fun invoke(): String {
            return "Browser:: startReceiveData: collectNum: " + collectNum + ", isStory: " + isStory + ", userProfile: " + userProfile
        }
    }

    @JavascriptInterface
    fun endReceiveData() {
        Logger2.log(EndReceiveDataLog)
        // Posts ActionRunnable with 0, where checkClipboard posts it with 1.
        App.instance?.mainHandler?.post(ActionRunnable(this, 0))
    }

    @JavascriptInterface
    fun loadLocalJsFile() {
        Logger2.log(LoadLocalJsLog)
        // Reads the bundled detection script off the main thread, then posts it back.
        GlobalScope.launch(Dispatchers.IO) {
            val assets = activity.resources.assets
            val inputStream = assets.open("js/detect_ins.js")
            val outputStream = ByteArrayOutputStream()
            // Copies the asset in 8192-byte chunks until read returns -1; use closes the input
            // stream even if reading throws.
            val byteArray = ByteArray(8192)
            inputStream.use {
                while (true) {
                    val read = it.read(byteArray)
                    if (-1 == read) {
                        break
                    }
                    outputStream.write(byteArray, 0, read)
                }
            }
            // toString decodes the collected bytes with the platform default charset.
            val script = outputStream.use {
                return@use it.toString()
            }

            // Sends the script back on the main thread through the same JsonResultRunnable that
            // sendDataJson uses, but with 1 instead of 0.
            App.instance?.mainHandler?.post(JsonResultRunnable(this@BrowserJsHolder, script, 1))
        }
    }

    object StartCollectLog : () -> String {
        override fun invoke(): String {
            return "Browser:: startCollectData: "
        }
    }

    object LoadLocalJsLog : () -> String {
        override fun invoke(): String {
            return "Browser:: loadLocalJsFile: "
        }
    }

    @JavascriptInterface
    fun receiveJsParseResult(resultJson: String?) {
        Logger2.log(ReceiveJsParseResultLog(resultJson))
    }

    /**
     * Reads holder.mediaBean when invoked, not when constructed, so the text shows the bean at
     * logging time; SendDataSelectDialogLog does the same with selectMediaDialog.
     */
    class SendDataMediaBeanLog(private val holder: BrowserJsHolder) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendDataJson: mediaBean: " + holder.mediaBean
        }
    }

    class SendDataItemLog(private val itemData: BrowserMediaBean.MediaItemData) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendDataJson: itemData: " + itemData
        }
    }

    class SendDataSelectDialogLog(private val holder: BrowserJsHolder) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendDataJson: selectMediaDialog: " + holder.selectMediaDialog
        }
    }

    @JavascriptInterface
    fun sendDataJson(dataJson: String?) {
        Logger2.log(SendDataJsonLog(dataJson))
        // A null payload is dropped after logging, while an empty string is still posted.
        if (dataJson == null) {
            return
        }
        App.instance?.mainHandler?.post(JsonResultRunnable(this, dataJson, 0))
    }

    class SendDataJsonLog(private val dataJson: String?) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendDataJson: dataJson: " + dataJson
        }
    }

    @JavascriptInterface
    fun sendEventAgent(jsonData: String) {
        Logger2.log(SendEventAgentLog(jsonData))
    }

    class SendEventAgentLog(private val jsonData: String) : () -> String {
        override fun invoke(): String {
            return "Browser:: sendEventAgent: jsonData: " + jsonData
        }
    }

    @JavascriptInterface
    fun postParseEnd() {
        Logger2.log(PostParseEndLog)
    }

    @JavascriptInterface
    fun reportError(species: String?) {
        if (reported) {
            return
        }
        // The flag is set before anything is posted, so later calls return early even if logging
        // the event fails.
        reported = true
        val bundle = BundleUtils.createBundle("species", species)
        // WebView.getUrl must be called on the UI thread, so the site is added to the bundle
        // inside webView.post rather than on the bridge thread.
        webView.post {
            bundle.putString("site", webView.url)
            FirebaseAnalytics.getInstance(activity)
                    ?.logEvent("browser_parse_exception", bundle)
            // The same event name and bundle go to both Firebase Analytics and EventLogger.
            EventLogger.log("browser_parse_exception", bundle, Logger2)
        }
    }
}
