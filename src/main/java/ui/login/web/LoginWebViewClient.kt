/*
 * Drives the Instagram sign-in WebView for LoginActivity. When a challenge page finishes loading,
 * cookies and web storage are wiped. When any page outside the login and signup screens finishes,
 * the Instagram cookies are checked for a session id. If one is found, the account is registered
 * once per activity through the loginTriggered flag, success is reported, any redirect URL is
 * handed to LinkProcessor and a DispatchRunnable is posted to the UI thread. The request and error
 * callbacks only record analytics for the login endpoint and the site root.
 */
package ui.login.web

import ads.interstitial.DispatchRunnable
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import app.account.AccountManager
import app.account.AccountState
import app.ui.EventLogger
import app.util2.CookieUtils
import app.util2.IgnoringValueCallback
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.url.isStoryUrl
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import ads.parse.SoldeDex as LinkProcessor
import logging.Logger2
import java.util.regex.Pattern

/**
 *  Clients for the sign in process.
 */
class LoginWebViewClient(val activity: LoginActivity) : WebViewClient() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {
        // Only an exact match of the login ajax endpoint counts. The request is never replaced,
        // since super's result is returned for every URL.
        val url = request?.url?.toString()
        if ("https://www.instagram.com/accounts/login/ajax/" == url) {
            FirebaseAnalytics.getInstance(activity).logEvent("ins_site_login_click", null)
            EventLogger.logEvent("ins_site_login_click", null, Logger2)
        }
        return super.shouldInterceptRequest(view, request)
    }

    class PageFinishedLogger(private val url: String?) : () -> String {
        override fun invoke(): String =
            "WebContainer:: onPageFinished: WebContainerLayout.onPageFinished: $url"
    }

    object LoginCookieCheck : () -> String {
        override fun invoke(): String {
            val isLogin: Boolean
            // A failing CookieManager yields an empty string, which the check below treats as not
            // logged in.
            val cookie: String? = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (ex: Exception) {
                ex.printStackTrace()
                ""
            }
            if (cookie.isNullOrEmpty()) {
                isLogin = false
            } else {
                // The group runs up to the next ';' or the end, so "sessionid=a; b=1" captures
                // "a", and a sessionid that is the last cookie counts too.
                val matcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookie)
                isLogin = (matcher.matches()
                        && matcher.group(1).let { it != null && it.isNotEmpty() })
            }
            return "WebContainer:: onPageFinished: isLogin: $isLogin"
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger2.d(PageFinishedLogger(url))
        if (url != null && url.contains("/challenge/")) {
            // Webview 遇到人机验证时，清除所有登录状态与缓存
            try {
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().removeSessionCookies(IgnoringValueCallback.INSTANCE)
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                WebStorage.getInstance().deleteAllData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (url?.contains("/accounts/login") != true && url?.contains("/accounts/signup") != true) {
            Logger2.d(LoginCookieCheck)
            val cookie: String? = CookieUtils.getInstagramCookies()
            if (cookie != null && CookieUtils.hasSessionId(cookie)) {
                // This reset happens on every qualifying page that has a session id, while
                // addAccount below runs only once per activity.
                if (AccountState.loggedIn) {
                    AccountState.loggedIn = false
                    AccountState.initialized = false
                    AccountState.cookie = null
                }
                if (!activity.loginTriggered) {
                    // First time.
                    AccountManager.addAccount(cookie, true)
                    activity.loginTriggered = true
                }
                // 已经 finish 的情况，不需要继续进行登录后处理
                if (!activity.isFinishing) {
                    // Cookies are read again here, so the user property reflects the store at this
                    // point; the Boolean becomes the string true or false.
                    val result = CookieUtils.hasSessionId(CookieUtils.getInstagramCookies())
                    val isInsLogin = result.toString()
                    FirebaseAnalytics.getInstance(activity)
                        .setUserProperty("is_ins_login", isInsLogin)
                    val bundle = Bundle().apply {
                        putString("type", if (isStoryUrl(url)) "story" else "other")
                    }
                    FirebaseAnalytics.getInstance(activity).logEvent("ins_login_succ", bundle)
                    EventLogger.logEvent("ins_login_succ", bundle, Logger2)
                    val redirectUrl = activity.redirectUrl
                    if (!redirectUrl.isNullOrEmpty()) {
                        LinkProcessor.parseUrl(redirectUrl)
                    }
                    // Posted through runOnUiThread, which runs it at once when already on the UI
                    // thread.
                    activity.runOnUiThread(DispatchRunnable(activity))
                }
            }
        }
        // Always flush the cookies.
        CookieManager.getInstance().flush()
    }

    /**
     * Uses the older error callback, which reports failures by integer code. Only a load of the
     * exact site root is logged, and a connect failure is also counted as a network error.
     */
    override fun onReceivedError(
        view: WebView?, errorCode: Int, description: String?, failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (failingUrl == "https://www.instagram.com/") {
            if (errorCode == WebViewClient.ERROR_CONNECT) {
                FirebaseAnalytics.getInstance(activity).logEvent("ins_login_networkError", null)
                EventLogger.logEvent("ins_login_networkError", null, Logger2)
            }
            val bundle = Bundle()
            // A null description becomes empty, so the cause then ends in a comma and a space.
            bundle.putString("real_cause", "onReceivedError[errorCode=$errorCode], ${description.orEmpty()}")
            FirebaseAnalytics.getInstance(activity).logEvent("ins_login_error", bundle)
            EventLogger.logEvent("ins_login_error", bundle, Logger2)
        }
    }

    /**
     * Only HTTP errors on the site root are logged, under the same event name as load errors.
     */
    override fun onReceivedHttpError(
        view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.url?.toString() == "https://www.instagram.com/") {
            // -999 marks a missing response, so it cannot be confused with a real HTTP status.
            val errorCode = errorResponse?.statusCode ?: -999
            val bundle = Bundle()
            bundle.putString("real_cause", "onReceivedHttpError, errorCode=$errorCode")
            FirebaseAnalytics.getInstance(activity).logEvent("ins_login_error", bundle)
            EventLogger.logEvent("ins_login_error", bundle, Logger2)
        }
    }
}
