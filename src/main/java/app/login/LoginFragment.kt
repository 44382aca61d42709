/*
 * Shows a sign-in web page in a fragment and removes the fragment once a page finishes loading.
 * onCreateView creates the WebView only when a container is given; onActivityCreated then
 * configures it, accepts third-party cookies, installs a client and loads the start page, so with
 * no container nothing loads. After a finished page the fragment detaches, notifies the listener,
 * reports challenge pages to analytics, logs whether a cookie exists and flushes cookies.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.util2.ConfigFlags
import app.util2.AnalyticsLogger.LogEventMessage
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import selnevia.instagram.video.downloader.photo.App

class LoginFragment : Fragment() {

    /**
     * Null until onCreateView runs with a container; each later use goes through a safe call.
     */
    var webView: WebView? = null
    /**
     * If this is still null when a page finishes, onComplete is simply skipped.
     */
    var listener: LoginListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        webView?.run {
            val webSetting = this.settings
            webSetting.run {
                // File URLs cannot reach other files or origins, while file and content provider
                // access stay enabled.
                allowFileAccessFromFileURLs = false
                allowFileAccess = true
                allowContentAccess = true
                allowUniversalAccessFromFileURLs = false
                javaScriptEnabled = true
                databaseEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = true
                useWideViewPort = false
                // With the flag on, the WebView keeps its default user agent; otherwise a fixed
                // mobile browser string replaces it.
                val customUserAgent = if (ConfigFlags.enabled) {
                    null
                } else {
                    "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N)" +
                            " AppleWebKit/537.36 (KHTML, like Gecko)" +
                            " Chrome/96.0.4664.110 Mobile Safari/537.36"
                }
                if (customUserAgent != null) {
                    userAgentString = customUserAgent
                }
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // Third-party cookies are accepted for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            webView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Only act while this fragment is still attached to a live activity
                    val activity = activity
                    if (activity == null || activity.supportFragmentManager == null || activity.supportFragmentManager.fragments
                            .contains(this@LoginFragment) != true)
                        return

                    // A finishing or destroyed activity returns early, so neither the removal, the
                    // listener nor the cookie flush runs.
                    if (activity.isFinishing || activity.isDestroyed) return

                    try {
                        activity?.supportFragmentManager?.run {
                            // The removal commits immediately, even after state is saved, so the
                            // fragment is already gone when the listener is called.
                            beginTransaction()?.remove(this@LoginFragment)?.commitNowAllowingStateLoss()
                        }
                        listener?.onComplete()
                        // A URL containing /challenge/ is reported as an expired-cookie event both
                        // to analytics and to the logger.
                        if (url?.contains("/challenge/") == true) {
                            App.instance?.apply {
                                FirebaseAnalytics.getInstance(this).logEvent(
                                    "tech_ins_cookie_expired",
                                    null
                                )
                                Logger2.log(LogEventMessage("tech_ins_cookie_expired", null))
                            }
                        }
                        Logger2.log {
                            "MainT:: onPageFinished: onPageFinished: $url , cookie=[${
                                try {
                                    // Cookie values are session secrets, so only their presence is logged
                                    val cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/")
                                    if (cookie.isNullOrEmpty()) "" else "<hidden>"
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                            }]"
                        }
                    } catch (e: Exception) {
                        Logger2.e { "MainT:: onPageFinished: commitNowAllowingStateLoss, $e" }
                    }
                    // Runs whether or not the block above threw, persisting the cookies the page
                    // set.
                    CookieManager.getInstance().flush()
                }
            }

            this.loadUrl("https://www.instagram.com/")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a container no WebView exists, so onActivityCreated skips its whole setup.
        return if (container == null) {
            webView = null
            webView
        } else {
            webView = WebView(container.context)
            webView
        }
    }

    interface LoginListener {
        fun onComplete()
    }
}
