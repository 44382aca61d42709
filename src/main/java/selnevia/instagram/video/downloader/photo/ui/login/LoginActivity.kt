/*
 * Shows the Instagram login page in a WebView inside a card over a dimmed background. start()
 * sends the user to AccountActivity when accounts already exist, unless the caller forces the
 * login page. onCreate saves the current Instagram cookies into AccountState and clears them, so
 * the page starts without a session. notifyDestroyListeners later writes the saved cookie back
 * when it held a session id. The AccountState.loggedIn flag pairs that save with that restore: it
 * is set when the cookies are saved and reset when they are restored. Entering and leaving are
 * logged as login_enter and login_hide, with the caller's from_tag when present.
 */
package selnevia.instagram.video.downloader.photo.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.account.AccountManager
import app.account.AccountState
import util2.RemoteConfigManager2 as RemoteConfigManager
import app.coroutines.setDebouncedClickListener
import logging.Logger2 as EventTarget
import web.CookieSync
import app.databinding.BaseWebViewBinding
import app.helpers.AppHelper
import app.screens.BaseActivity
import app.ui.EventLogger
import app.util2.ConfigFlags
import app.util2.CookieUtils
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity
import selnevia.instagram.video.downloader.photo.view.view.InstaWebView
import selnevia.instagram.video.downloader.photo.view.view.LollipopFixedWebView
import selnevia.instagram.video.downloader.photo.view.view.WebContainerLayout
import web.CloseClickListener
import ui.login.web.LoginChromeClient
import ui.login.web.LoginWebViewClient

class LoginActivity : BaseActivity(), WebContainerLayout.Listener {

    companion object {

        /**
         * Null accounts count as zero. Example: forceGoLoginPage false with 2 accounts opens
         * AccountActivity. With forceGoLoginPage true, or with no accounts, LoginActivity opens
         * with the redirect URL and tag as extras and no transition animation.
         */
        fun start(
            fromActivity: Activity,
            redirectUrl: String?,
            fromTag: String,
            forceGoLoginPage: Boolean
        ) {
            if (!forceGoLoginPage && AccountManager.accounts?.size ?: 0 > 0) {
                FirebaseAnalytics.getInstance(fromActivity).logEvent("login_trans_to_account", null)
                EventLogger.logEvent("login_trans_to_account", null, EventTarget.DEFAULT)// 登录弹窗中 在已有登录用户的情况下 会重定向到账号管理页面
                AccountActivity.start(fromActivity, redirectUrl, fromTag)
                return
            }

            val goLogin = Intent(fromActivity, LoginActivity::class.java)
            goLogin.putExtra("login_redirect_url", redirectUrl)
            goLogin.putExtra("from_tag", fromTag)
            fromActivity.startActivity(goLogin)
            fromActivity.overridePendingTransition(0, 0)
        }
    }

    var loginTriggered: Boolean = false
    var redirectUrl: String? = null
    private var fromTag: String? = null
    lateinit var binding: BaseWebViewBinding
    private var webView: WebView? = null


    /**
     * Every exit through finish() logs login_hide, including back presses. The "from" parameter is
     * added only when a tag was passed in.
     */
    override fun finish() {
        super.finish()
        val params = Bundle()
        if (fromTag != null) {
            params.putString("from", fromTag)
        }
        FirebaseAnalytics.getInstance(this).logEvent("login_hide", params)
        EventLogger.logEvent("login_hide", params, EventTarget.DEFAULT)
    }

    /**
     * Runs only when onCreate saved cookies, which is when loggedIn is true. It resets the flag so
     * the next LoginActivity saves again. The cookie is restored to instagram.com only if the
     * saved copy was marked as holding a session.
     */
    override fun notifyDestroyListeners() {
        super.notifyDestroyListeners()
        if (!AccountState.loggedIn) {
            return
        }

        AccountState.loggedIn = false
        if (AccountState.initialized) {
            val cookie = AccountState.cookie
            if (cookie != null) {
                CookieSync.setCookies("https://www.instagram.com/", cookie)
            }
        }
    }

    override fun onBackPressed() {
        // Back goes straight to finish(), so leaving this way also logs login_hide.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        setImmersionPaddingTop(binding.webRootLayout)

        fromTag = getIntent().getStringExtra("from_tag")
        var params = Bundle()
        if (fromTag != null) {
            params.putString("from", fromTag)
        }
        FirebaseAnalytics.getInstance(this).logEvent("login_enter", params)
        EventLogger.logEvent("login_enter", params, EventTarget.DEFAULT)


        // The flag stays true until notifyDestroyListeners, so a second entry before then does not
        // overwrite the saved copy with cookies that were already cleared.
        if (!AccountState.loggedIn) {
            AccountState.loggedIn = true
            CookieUtils.run {
                val cookie = getInstagramCookies()
                // initialized records whether the saved cookie holds a session id, as reported by
                // hasSessionId. A null cookie is still stored as is.
                AccountState.initialized = hasSessionId(cookie)
                AccountState.cookie = cookie
                // Clearing the cookies makes the WebView open the login form instead of an
                // existing session.
                clearCookies()
            }
        }

        binding.closeIcon.setDebouncedClickListener(listener = CloseClickListener(this, 0))

        redirectUrl = intent.getStringExtra("login_redirect_url")

        // Make a colorful site
        val site = RemoteConfigManager.getString("instagram_login_url", "https://www.instagram.com/")
        val builder = SpannableStringBuilder(site)
        val foregroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.webSiteGreen))
        val siteGreenLen = 8//"https://".length
        // INCLUSIVE_EXCLUSIVE means text inserted at the start takes the color and text appended
        // at the end does not.
        builder.setSpan(foregroundColorSpan, 0, siteGreenLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.siteText.text = builder

        binding.webCard.setRadius(resources.getDimension(R.dimen.card_radius))
        // The cast requires webCard's parent to be a RelativeLayout. Dimension values are
        // truncated to whole pixels by toInt().
        val params_card = binding.webCard.getLayoutParams() as RelativeLayout.LayoutParams
        params_card.marginStart =
            resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        params_card.marginEnd =
            resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        params_card.topMargin =
            resources.getDimension(R.dimen.login_dialog_padding_top).toInt()
        params_card.bottomMargin =
            resources.getDimension(R.dimen.login_dialog_padding_bottom).toInt()

        binding.webCard.setLayoutParams(params_card)
        binding.webRootLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.black_alpha_40
            )
        )
        binding.closeIcon.visibility = View.VISIBLE



        binding.closeIcon.setDebouncedClickListener(listener = CloseClickListener(this, 1))

        if (webView == null) {
            var ua: String? = null
            var webView1: WebView? = null
            try {
                when {
                    // API 21 and 22 get LollipopFixedWebView and other versions get InstaWebView.
                    // A failing constructor, for example when no WebView package is installed, is
                    // caught and leaves webView1 null.
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 -> {
                        webView1 = LollipopFixedWebView(this)
                    }
                    else -> webView1 = InstaWebView(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Without a WebView, a toast is handed to AppHelper.fixToastOnApi25 unless the
            // activity is finishing. The method then returns with no page loaded.
            if (webView1 == null) {
                if (!isFinishing) {
                    val toast = Toast.makeText(this, "No WebView installed", Toast.LENGTH_SHORT)
                    AppHelper.fixToastOnApi25(toast)
                }
                return
            }

            webView = webView1
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )


              // Removes any child already in the frame so that only the new WebView is shown.
              binding.mainFrame.removeAllViews()

            binding.mainFrame.addView(webView1, lp)

            /**
             * Try to enable UserAgent, DOM storage, and JavaScript.
             */
            webView1.settings.apply {
                allowFileAccessFromFileURLs = false
                allowFileAccess = false
                allowContentAccess = true
                allowUniversalAccessFromFileURLs = false

                javaScriptEnabled = true
                databaseEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = true
                useWideViewPort = false
            }
            // A fixed mobile Chrome user agent is set only when ConfigFlags.enabled is false.
            // Otherwise the WebView keeps its default agent.
            val isInternational = !ConfigFlags.enabled
            if (isInternational) {
                ua =
                    "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML," +
                            " like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
            }
            if (ua != null) {
                webView1.settings.userAgentString = ua
            }

            // HTTP resources are blocked on HTTPS pages, while third-party cookies are accepted
            // for this view.
            webView1.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView1, true)
            webView1.setWebViewClient(
                LoginWebViewClient(this)
            )
            webView1.setWebChromeClient(LoginChromeClient(this))
        }

        // The page loaded is the fixed instagram.com root, separate from the remote-config URL
        // shown in the site text. Reaching this line means a WebView exists, because the
        // creation-failure path returned earlier.
        webView?.loadUrl("https://www.instagram.com/")
    }
}
