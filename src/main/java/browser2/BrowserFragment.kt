package browser2

import ads.interstitial.AdManager
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.batch.UrlDownloadRunnable
import app.coroutines.MainThreadRunner
import app.coroutines.setDebouncedClickListener
import app.coroutines.setDebouncedClickListener as setDebouncedClickListenerWithDelay
import app.databinding.WebViewBinding
import app.home.ui.BaseFragment
import app.tasks.DispatchRunnable
import app.trending.TrendingFallbackViewModel
import app.ui.EventLogger
import app.util2.ConfigFlags
import app.util2.CookieUtils
import browser.BrowserJsHolder
import browser.DestroyLog
import com.google.firebase.analytics.FirebaseAnalytics
import util2.RemoteConfigManager2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import selnevia.instagram.video.downloader.photo.view.view.InstaWebView
import selnevia.instagram.video.downloader.photo.view.view.LollipopFixedWebView
import java.io.ByteArrayOutputStream
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import network.NetworkMonitorHolder

class BrowserFragment() : BaseFragment(2), View.OnClickListener {
    var webView: WebView? = null
    var bridge: BrowserJsHolder? = null
    var retryCount = 0
    var binding: WebViewBinding? = null
    var needsLogin = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_browser,
            container,
            false
        )
        val viewModel: TrendingFallbackViewModel =
            ViewModelProvider(this).get(TrendingFallbackViewModel::class.java)
        return binding!!.root
    }

    var spinnerAnimator: ValueAnimator? = null

    val netWorkObserver = object : Observer<Boolean> {
        override fun onChanged(onlinePair: Boolean) {
            Logger2.logger.log(NetworkStatusLog(onlinePair))
            if (!onlinePair) {
                showPlaceholder()
            } else {
                reload()
            }
        }
    }

    @MainThread
    fun loadUrl(url: String) {
        Logger2.logger.log { "Browser:: load: url: $url" }
        val hasLogin: Boolean = try {
            val cookieManager = CookieManager.getInstance()
            val cookieStr = cookieManager.getCookie(
                "https://www.instagram.com/"
            )
            if (!cookieStr.isNullOrEmpty()) {
                val cookieMatcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookieStr)
                cookieMatcher.matches() && !cookieMatcher.group(1).isNullOrEmpty()
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        needsLogin = !hasLogin
        if (webView == null) setupWebView()
        setSpinning(true)
        webView?.loadUrl(url)
    }

    @MainThread
    fun reload() {
        Logger2.logger.log { "Browser:: reload: " }
        val hasLogin: Boolean = try {
            val cookieManager = CookieManager.getInstance()
            val cookieStr = cookieManager.getCookie(
                "https://www.instagram.com/"
            )
            if (!cookieStr.isNullOrEmpty()) {
                val cookieMatcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookieStr)
                cookieMatcher.matches() && !cookieMatcher.group(1).isNullOrEmpty()
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        needsLogin = !hasLogin
        webView?.visibility = View.VISIBLE
        binding?.llNetworkError?.visibility = View.INVISIBLE
        setSpinning(true)
        webView?.reload()
    }

    fun setSpinning(isSpinning: Boolean) {
        MainThreadRunner.runOnMainThread {
            val imageView = binding?.ivRefresh ?: return@runOnMainThread
            if (isSpinning) {
                if (spinnerAnimator?.isRunning == true) return@runOnMainThread
                startAnimation { imageView }
            } else {
                stopAnimation { imageView }
            }
        }
    }

    private fun startAnimation(imageViewGetter: () -> ImageView) {
        Logger2.logger.log(StartAnimLog)
        val imageView = imageViewGetter.invoke()
        spinnerAnimator = ValueAnimator.ofFloat(0f, 360f)
        spinnerAnimator?.interpolator = LinearInterpolator()
        spinnerAnimator?.duration = 1_000L
        spinnerAnimator?.addUpdateListener {
            val fraction = it.animatedFraction * 360
            imageView.rotation = fraction
        }
        spinnerAnimator?.start()
    }

    private fun stopAnimation(imageViewGetter: () -> ImageView) {
        val imageView = imageViewGetter.invoke()
        spinnerAnimator?.cancel()
        spinnerAnimator = null
        imageView.rotation = 0f
        imageView.clearAnimation()
    }

    fun setupWebView() {
        Logger2.logger.log { "Browser:: setupWebViewIfNeed: " }
        val mContext = context ?: return
        if (webView == null) {
            var tmpWebView: WebView? = null
            try {
                tmpWebView = if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
                    LollipopFixedWebView(mContext)
                } else {
                    InstaWebView(mContext)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (tmpWebView == null) return
            binding?.flWeb?.removeAllViews()
            binding?.flWeb?.addView(tmpWebView, -1, -1)

            tmpWebView.settings.apply {
                if (Build.VERSION.SDK_INT >= 16) {
                    setAllowFileAccessFromFileURLs(false)
                    allowFileAccess = true
                }
                if (Build.VERSION.SDK_INT >= 16) {
                    allowContentAccess = true
                }
                if (Build.VERSION.SDK_INT >= 16) {
                    setAllowUniversalAccessFromFileURLs(false)
                }
                javaScriptEnabled = true
                if (Build.VERSION.SDK_INT >= 5) {
                    databaseEnabled = true
                    domStorageEnabled = true
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    mediaPlaybackRequiresUserGesture = true
                }
                useWideViewPort = false
                val ua: String? = if (ConfigFlags.enabled) {
                    null
                } else {
                    "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                }
                if (ua != null) userAgentString = ua
            }

            val cookieManager = CookieManager.getInstance()
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.setAcceptThirdPartyCookies(tmpWebView, true)
            }

            if (Build.VERSION.SDK_INT >= 21) {
                tmpWebView.settings.mixedContentMode = 0
            }
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(tmpWebView, true)
            }
            tmpWebView.webViewClient = BrowserWebClient(
                fragment = this@BrowserFragment,
                context = mContext,
                webView = tmpWebView
            )
            tmpWebView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Logger2.logger.log { "Browser:: onConsoleMessage: ${consoleMessage?.message()}" }
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    Logger2.logger.log { "Browser:: onProgressChanged: newProgress: $newProgress" }
                    binding?.progressBar?.progress = newProgress
                    setSpinning(true)
                }
            }
            bridge = BrowserJsHolder(activity as MainActivity, tmpWebView)
            tmpWebView.addJavascriptInterface(bridge!!, "ADAPTATION_HOLDER")
            webView = tmpWebView

            val url = RemoteConfigManager2.getString(
                "instagram_login_url",
                "https://www.instagram.com/"
            )
            loadUrl(url)

            val hasLogin: Boolean = try {
                val cookieManager = CookieManager.getInstance()
                val cookieStr = cookieManager.getCookie(
                    "https://www.instagram.com/"
                )
                if (!cookieStr.isNullOrEmpty()) {
                    val cookieMatcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookieStr)
                    cookieMatcher.matches() && !cookieMatcher.group(1).isNullOrEmpty()
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            FirebaseAnalytics.getInstance(mContext)
                .setUserProperty("is_ins_login", hasLogin.toString())
        }
    }

    fun showPlaceholder() {
        webView?.visibility = View.INVISIBLE
        binding?.llNetworkError?.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                webView?.goBack()
            }

            R.id.moveRefresh -> {
                reload()
            }

            R.id.tvRefresh -> {
                reload()
            }
        }
    }

    class BrowserWebClient(
        private val fragment: BrowserFragment,
        private val context: Context,
        private val webView: WebView,
    ) : WebViewClient() {

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            if (Build.VERSION.SDK_INT >= 23) {
                Logger2.logger.error { "Browser:: onReceivedError: ${error?.description}(${error?.errorCode})[${request?.url}]" }
            }
            fragment.setSpinning(false)
            if (request?.url?.toString() == "https://www.instagram.com/") {
                if (fragment.retryCount < 3) {
                    //retry
                    fragment.reload()
                    Logger2.logger.log { "Browser:: onReceivedError: retryTimes=${fragment.retryCount}, retry" }
                    ++fragment.retryCount
                } else {
                    fragment.showPlaceholder()
                    Logger2.logger.log { "Browser:: onReceivedError: retryTimes=${fragment.retryCount}, error show" }
                }
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            val bundle = Bundle()
            bundle.putInt(
                "reason",
                errorResponse?.statusCode ?: -1
            )
            bundle.putString(
                "link",
                view?.url ?: ""
            )
            context?.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent(
                    "browser_exception", bundle
                )
                EventLogger.logEvent(
                    "browser_exception",
                    bundle,
                    Logger2.logger
                )
            }
            Logger2.logger.log { "Browser:: onReceivedHttpError: errorResponse: ${errorResponse?.statusCode}" }
            fragment.setSpinning(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger2.logger.log { "Browser:: onPageStarted: url: $url" }
            url?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    val inputStream =
                        context.resources.assets.open("js/adaptation_synerix.js")
                    val outputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(8 * 1024)
                    var length = inputStream.read(buffer)
                    while (length != -1) {
                        outputStream.write(buffer, 0, length)
                        length = inputStream.read(buffer)
                    }
                    val script = outputStream.toString()
                    outputStream.close()
                    App.instance?.mainHandler?.post(DispatchRunnable(webView, script))
                }
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request?.url?.let { localUrl ->
                val requestUrl = localUrl.toString()
                Logger2.logger.log { "Browser:: shouldOverrideUrlLoading: request?.url: $requestUrl" }
                if (!requestUrl.startsWith("http:") && !requestUrl.startsWith("https:")) {
                    val intent = Intent("android.intent.action.VIEW", request.url)
                    val resolved = context.packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_ALL
                    )
                    if (resolved != null) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                } else {
                    webView.loadUrl(requestUrl)
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger2.logger.log { "Browser:: onPageFinished: url: $url" }
            CookieManager.getInstance().flush()
            fragment.setSpinning(false)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            Logger2.logger.log { "Browser:: shouldInterceptRequest: " }
            if (fragment.needsLogin) {
                val cookieUtils = CookieUtils
                if (cookieUtils.hasSessionId(cookieUtils.getInstagramCookies())) {
                    cookieUtils.getInstagramCookies()?.also { cookies ->
                        fragment.needsLogin = false
                        App.instance?.mainHandler
                            ?.post(UrlDownloadRunnable(cookies, 1))
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    private fun showAdIfLoggedIn() {
        val hasLogin: Boolean = try {
            val cookieManager = CookieManager.getInstance()
            val cookieStr = cookieManager.getCookie(
                "https://www.instagram.com/"
            )
            if (!cookieStr.isNullOrEmpty()) {
                val cookieMatcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookieStr)
                cookieMatcher.matches() && !cookieMatcher.group(1).isNullOrEmpty()
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (hasLogin) {

            AdManager.prepareAd("browser_int_ad")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bridge?.also { bridge ->
            Logger2.logger.log(DestroyLog)
            bridge.dismissSelectDialog()
            bridge.dismissConfirmDialog()
        }
        NetworkMonitorHolder.getNetworkMonitor().isOnline.removeObserver(netWorkObserver)
        webView?.let { webView ->
            try {
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.stopLoading()
                webView.settings?.javaScriptEnabled = false
                webView.clearHistory()
                webView.clearView()
                webView.removeAllViews()
                webView.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        NetworkMonitorHolder.getNetworkMonitor().refreshStatus()
        if (activity != null) {
            setupWebView()
        }
        showAdIfLoggedIn()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkMonitorHolder.getNetworkMonitor().refreshStatus()
        val onlinePair = NetworkMonitorHolder.getNetworkMonitor().isOnline.value == true
        Logger2.logger.log(NetworkStatusLog(onlinePair))
        if (!onlinePair) {
            showPlaceholder()
        } else {
            reload()
        }
        NetworkMonitorHolder.getNetworkMonitor().isOnline.observeForever(netWorkObserver)

        binding?.moveRefresh?.setDebouncedClickListener(500, listener = this)
        binding?.tvRefresh?.setDebouncedClickListener(500, listener = this)
        binding?.fabDump?.setDebouncedClickListenerWithDelay {
            bridge?.loadLocalJsFile()
        }

        Looper.myQueue().addIdleHandler(DeferredInitIdleHandler(this@BrowserFragment))

    }


}
