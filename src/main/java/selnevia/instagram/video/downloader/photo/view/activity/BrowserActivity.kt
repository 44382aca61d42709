/*
 * Runs an in-app WebView browser for Instagram that injects a bundled JavaScript asset on every
 * page start and hands page content to an AdaptationHolder for find and download actions. onCreate
 * reads the intent extras, wires the click handlers, the login observer and the bus listener, but
 * builds no WebView. The first setupWebView call from onResume creates it, attaches the clients
 * and loads initialUrl. The webView field is shared state: null means the next setupWebView or
 * loadUrl builds a fresh view, which is how a dead renderer is recovered. onDestroy undoes the
 * registrations and tears the view down.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import adaptation.AdaptationHelper
import adaptation.AdaptationHolder
import ads.AdTracker
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.m_2
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.e_2
import androidx.lifecycle.MutableLiveData
import app.screens.BaseActivity
import base.InitIdleHandler
import bus.BusHub
import click.setThrottledClick
import common.Analytics
import common.DialogShower
import common.DownloadHandler
import common.LoginUtils
import config.RemoteConfig
import databinding.ActivityBrowserBinding
import dialog.BottomDialog
import dialog.DialogFactory
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import login.LoginHelper
import login.LoginManager
import observer.BusListener
import observer.LoginObserver
import task.ScriptInjectTask
import webview.LegacyWebView
import webview.ModernWebView
import java.io.ByteArrayOutputStream

class BrowserActivity : BaseActivity() {

    /**
     * Taken from the FROM_KEY extra and sent as "from" with both the browser_enter and
     * browser_finish events.
     */
    var fromSource: String? = null
    /**
     * Falls back to Launcher.defaultUrl() when the LOAD_URL_KEY extra is absent, and is what
     * setupWebView loads first.
     */
    var initialUrl: String? = null
    /**
     * Null until setupWebView succeeds, and set back to null when the renderer process dies.
     */
    var webView: WebView? = null
    var binding: ActivityBrowserBinding? = null
    var dialog: BottomDialog? = null

    /**
     * Set in setupWebView. The back, title, options and fab handlers read its isFindAction flag to
     * choose between find-mode and normal actions.
     */
    var adaptationHolder: AdaptationHolder? = null

    /**
     * Counts reloads caused by load errors on the Instagram root URL. Errors with counts 0, 1 and
     * 2 each reload, leaving it at 3, so the fourth error shows the error layout instead.
     */
    var retryCount = 0


    // True while the WebView still has to receive the login cookie once the user is logged in
    var cookieSyncPending = false

    /**
     * Added with observeForever in onCreate and removed in onDestroy, since that kind of observer
     * is not bound to the lifecycle.
     */
    val loginObserver = LoginObserver(this)

    val busListener = BusListener(this)


    /**
     * When webView is null, setupWebView runs first and itself calls loadUrl(initialUrl) on the
     * new view. The url passed here is then loaded on top of it, so it replaces the initial page.
     */
    fun loadUrl(url: String): Unit = Logger.log {
        "BrowserTT:: load: url: $url"
    }.also {
        //每次渲染开始的时候都重置状态
        cookieSyncPending = !LoginUtils.isLoggedIn()
        // 确保 WebView 已经初始化
        if (webView == null) {
            setupWebView()
        }
        webView?.loadUrl(url)
    }

    /**
     * Resets the cookie flag, shows the web view and hides the error layout before reloading. If
     * webView is still null, only the visibility of the error layout changes.
     */
    fun reloadPage(): Unit = Logger.log {
        "BrowserTT:: reload: "
    }.also {
        //每次渲染开始的时候都重置状态
        cookieSyncPending = !LoginUtils.isLoggedIn()
        webView?.visibility = View.VISIBLE
        binding!!.errorLayout.visibility = View.INVISIBLE
        webView?.reload()
    }

    fun setupWebView(): Unit = Logger.log {
        "BrowserTT:: setupWebViewIfNeed: "
    }.also {
        // Makes repeated calls from onResume cheap: an existing view is kept.
        if (null != webView) {
            return@also
        }
        val webView = try {
            // API 21 and 22 get LegacyWebView and later versions get ModernWebView. Creating a
            // WebView can throw, for example while the system WebView provider is unavailable.
            // Setup is then skipped, webView stays null, and the next onResume tries again.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                LegacyWebView(this)
            } else {
                ModernWebView(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@also
        }

        // Clears the container so a view left by a dead renderer is not shown alongside the new
        // one.
        binding!!.webContainer.removeAllViews()
        binding!!.webContainer.addView(
            webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        m_2.r(webView)
        // Third-party cookies are enabled per WebView instance, so this is repeated for each new
        // view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.log {
                    "BrowserTT:: onPageFinished: url: $url"
                }
                // Writes the in-memory cookies to persistent storage once each page finishes.
                CookieManager.getInstance().flush()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.log {
                    "BrowserTT:: onPageStarted: url: $url"
                }
                if (url != null) {
                    // The asset is read on an IO thread on each page start, then posted to the App
                    // handler so ScriptInjectTask runs on the main thread, where WebView calls
                    // must happen. It captures the local view, not the field.
                    GlobalScope.launch(Dispatchers.IO) {
                        val stream = resources.assets.open("js/adaptation_synerix.js")
                        val output = ByteArrayOutputStream()
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val len = stream.read(buffer)
                            if (len == -1) {
                                break
                            }
                            output.write(buffer, 0, len)
                        }
                        // ByteArrayOutputStream.toString() decodes the bytes with the platform
                        // default charset.
                        val text = output.toString()
                        output.close()

                        App.instance?.handler?.post(ScriptInjectTask(webView, text))
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // WebResourceError's description and errorCode exist only from API 23, so older
                // devices skip the log.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger.error {
                        "BrowserTT:: onReceivedError: ${error?.description}(${error?.errorCode})[${request?.url}]"
                    }
                }

                val requestUrl = request?.url?.toString()
                // Only a failure on the exact root URL triggers the retry logic. Errors on
                // subresources or other pages are just logged.
                if ("https://www.instagram.com/" == requestUrl) {
                    if (retryCount < 3) {
                        reloadPage()
                        Logger.log {
                            "BrowserTT:: onReceivedError: retryTimes=$retryCount, retry"
                        }.also {
                            retryCount++
                        }

                    } else {
                        this@BrowserActivity.webView?.visibility = View.INVISIBLE
                        binding!!.errorLayout.visibility = View.VISIBLE
                        Logger.log {
                            "BrowserTT:: onReceivedError: retryTimes=$retryCount, error show"
                        }
                    }
                }
            }

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // The reason is -1 when there is no response. The link is the page URL from the
                // view, not the URL of the failing request.
                Analytics.logEvent("browser_exception", Bundle().apply {
                    putInt("reason", errorResponse?.statusCode ?: -1)
                    putString("link", view?.url ?: "")
                })
                Logger.log {
                    "BrowserTT:: onReceivedHttpError: errorResponse: ${errorResponse?.statusCode}"
                }

            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                // The dead WebView is dropped, so the next loadUrl sets up a new one.
                binding?.webContainer?.removeView(view)
                view?.destroy()
                this@BrowserActivity.webView = null
                return true
            }

            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest?
            ): WebResourceResponse? {
                Logger.log {
                    "BrowserTT:: shouldInterceptRequest: "
                }
                // This callback runs off the main thread for each request. Once the user is logged
                // in and a cookie exists, the flag is cleared so the cookie is posted only once
                // per load. If the cookie is null, the flag stays set and the next request tries
                // again.
                if (cookieSyncPending && LoginUtils.isLoggedIn()) {
                    val cookie = LoginUtils.cookie()
                    if (cookie != null) {
                        cookieSyncPending = false
                        // Hands the cookie and this activity to e_2 through the App handler, which
                        // runs it on the main thread.
                        App.instance?.handler?.post(e_2(26, cookie, this@BrowserActivity))

                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)
                // Returning true cancels the navigation, so intent: links are dropped rather than
                // loaded.
                if (url.startsWith("intent:")) {
                    return true
                }
                // A Facebook OAuth page is not loaded in the WebView. The user is asked to open
                // the remote-config login URL in an external app, and a failure to start that
                // activity is caught.
                if (url.contains("https://m.facebook.com/dialog/oauth")) {
                    Analytics.logEvent("system_browser_register_dialog_show", null)
                    DialogFactory.create(
                        message = getString(R.string.open_browser_to_register),
                        confirmText = getString(R.string.confirm),
                        cancelText = getString(R.string.cancel),
                        callback = { result ->
                            Analytics.logEvent("system_browser_register_confirm_click", null)
                            val loginUrl = RemoteConfig.getString("ins_login_url", "https://www.instagram.com/")
                            try {
                                val auth = Uri.parse(loginUrl)
                                startActivity(Intent(Intent.ACTION_VIEW, auth))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        },
                        cancelCallback = {
                            Analytics.logEvent("system_browser_register_cancel_click", null)
                        }
                    ).run {
                        DialogShower.show(this, this@BrowserActivity)
                    }
                    return true
                }

                // Any other URL goes to m_2.s0. A true result cancels the WebView navigation;
                // otherwise default handling continues.
                return if (m_2.s0(this@BrowserActivity, request)) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }

            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Logger.log {
                    "BrowserTT:: onConsoleMessage: ${consoleMessage?.message()}"
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Logger.log {
                    "BrowserTT:: onProgressChanged: newProgress: $newProgress"
                }
                // WebView progress runs from 0 to 100 and is copied straight into the bar.
                binding!!.progressBar.progress = newProgress
            }
        }

        AdaptationHelper(
            this, webView, binding!!.llQuestion, binding!!.tvQuestion, binding!!.ivQuestion
        )

        AdaptationHolder(this, webView)
            .let {
                adaptationHolder = it
                // A JavaScript interface is visible only to pages loaded after it is added. Adding
                // it here, before loadUrl below, lets the first page call ADAPTATION_HOLDER.
                webView.addJavascriptInterface(it, "ADAPTATION_HOLDER")
            }

        // Assigned before loadUrl so that loadUrl sees a non-null view and does not call back into
        // setupWebView.
        this@BrowserActivity.webView = webView
        loadUrl(initialUrl ?: Launcher.defaultUrl())

        Analytics.setUserProperty("is_ins_login", LoginUtils.isLoggedIn().toString())

        webView.setDownloadListener(DownloadHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras come from Launcher.start, which uses the same private keys.
        fromSource = intent?.getStringExtra(FROM_KEY)
        initialUrl = intent?.getStringExtra(LOAD_URL_KEY) ?: Launcher.defaultUrl()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_browser)
        setupToolbar(toolbar = binding!!.toolbar)

        Analytics.logEvent("browser_enter", bundleOf("from" to fromSource))

        LoginHelper.attach(LoginManager.get())
        // A null LiveData value counts as logged out.
        val login = LoginManager.get().loginLiveData.value == true
        val loginState = login
        Logger.log {
            "BrowserTT:: LoginState: $loginState"
        }
        // The logged-out branch shows the error layout. The logged-in branch calls reloadPage,
        // which at this point only updates visibility because no WebView exists yet.
        if (!loginState) {
            webView?.visibility = View.INVISIBLE
            binding!!.errorLayout.visibility = View.VISIBLE
        } else {
            reloadPage()
        }
        LoginManager.get().loginLiveData.observeForever(loginObserver)

        // Each handler ignores repeat taps within 500 ms.
        setThrottledClick(500, {
            reloadPage()
        }, binding!!.tvRefresh)
        setThrottledClick(500, {
            // In find mode the fab runs onFindPlayOrDownload; otherwise it starts a download with
            // false.
            if (adaptationHolder?.isFindAction == true) {
                adaptationHolder?.onFindPlayOrDownload()
            } else {
                adaptationHolder?.onDownload(false)
            }
        }, binding!!.fabDump)
        // InitIdleHandler runs once the main message queue is first idle, after this setup.
        Looper.myQueue().addIdleHandler(InitIdleHandler(this))

        // Back first leaves find mode, and only outside find mode does it do a normal back press.
        setThrottledClick(500, {
            if (adaptationHolder?.isFindAction == true) {
                adaptationHolder?.onCloseFind()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }, binding!!.ivBack)
        // Tapping the title enters find mode: the options icon becomes the go icon, refresh is
        // shown and the title shrinks to one line.
        setThrottledClick(500, {
            if (!adaptationHolder!!.isFindAction) {
                binding!!.ivOptions.setImageResource(R.drawable.ic_find_go)
                adaptationHolder!!.onOpenFind()
                binding!!.tvRefresh.visibility = View.VISIBLE
                binding!!.tvTitle.setSingleLine(true)
            }
        }, binding!!.tvTitle)
        // The options button is marked selected, and the bottom dialog opens only outside find
        // mode.
        setThrottledClick(500, {
            if (binding!!.ivOptions.isSelected == false) {
                binding!!.ivOptions.isSelected = true
            }
            if (!adaptationHolder!!.isFindAction) {
                dialog = BottomDialog(this).also { it.show() }
            }
        }, binding!!.ivOptions)
        BusHub.register(busListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bus listener is removed before the holder and WebView are torn down.
        BusHub.unregister(busListener)
        adaptationHolder?.run {
            Logger.log {
                "BrowserTT:: html 解析浮层: onDestroyed"
            }.also {
                release()
            }.also {
                Logger.log {
                    "BrowserTT:: html 解析浮层: destroyed"
                }
            }
            // The loading dialog is dismissed only if it is showing, and its reference is cleared
            // either way.
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.safeDismiss()
                }
            }
            loadingDialog = null
        }
        LoginManager.get().loginLiveData.removeObserver(loginObserver)
        // The view is detached from its parent before destroy(), and loading and JavaScript are
        // stopped first. Any exception is printed and swallowed so the rest of onDestroy still
        // completes.
        webView?.run {
            try {
                val webParent = parent
                if (webParent is ViewGroup) {
                    webParent.removeView(this)
                }
                stopLoading()
                settings.javaScriptEnabled = false
                clearHistory()
                clearView()
                removeAllViews()
                destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause so the WebView can pause its own processing while the activity is
        // hidden.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        LoginHelper.attach(LoginManager.get())
        // On the first resume this creates and loads the WebView. It also recreates a view that
        // was dropped after a renderer crash.
        setupWebView()
        if (LoginUtils.isLoggedIn()) {
            // The browser interstitial is requested only for logged-in users.
            AdTracker.show(AdTracker.current(), "InterstitialBrowser")
        }
    }

    override fun finish() {
        super.finish()
        // Logged after super.finish(), with the same source value as browser_enter.
        Analytics.logEvent("browser_finish", bundleOf("from" to fromSource))
    }


    companion object {

        private const val FROM_KEY = "from_key"
        private const val LOAD_URL_KEY = "load_url_key"

        @JvmField
        val loginState = MutableLiveData<Boolean>()

        object Launcher {

            // Puts the source and URL under the private keys that onCreate reads back.
            fun start(activity: FragmentActivity, from: String?, loadUrl: String) {
                Intent(activity, BrowserActivity::class.java).apply {
                    putExtra(FROM_KEY, from)
                    putExtra(LOAD_URL_KEY, loadUrl)
                }.also {
                    activity.startActivity(it)
                }
            }

            // Logged-in users get the remote-config ins_browser_url and others get ins_login_url.
            // Both fall back to the Instagram root URL when the key is unset.
            fun defaultUrl(): String {
                return if (LoginUtils.isLoggedIn()) {
                    RemoteConfig.getString("ins_browser_url", "https://www.instagram.com/")
                } else {
                    RemoteConfig.getString("ins_login_url", "https://www.instagram.com/")
                }
            }
        }
    }
}
