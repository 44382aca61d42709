/*
 * Reacts to each emitted link key by looking up its parse result in InstaParser.resultCache and
 * choosing a UI response on the hosting InstagramHomeFragment. Codes 1101 and 2201 without an
 * Instagram session cookie lead to a login screen or a login dialog. Code 1101 with a cookie leads
 * to the invalidation dialog. While any cached result has code 1000, a progress dialog is kept up.
 * Otherwise the entry is removed, and the observer checks, in order, for offline, code 400, the
 * remote-config VPN tip and generic failure handling; each case returns before the later ones. The
 * fragment owns the reused dialogs, so this observer reads and writes its fields.
 */
package browser2

import android.app.Activity
import android.webkit.CookieManager
import android.widget.Toast
import androidx.lifecycle.Observer
import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Logger2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import soldedex.InstaParser
import app.util2.AnalyticsLogger as EventLogger
import network.NetworkMonitorHolder
import app.report.FeedbackReporter
import app.login.LoginFragment
import ads.interstitial.DispatchRunnable
import ads.parse.SoldeDex
import util2.ErrorReportMessage
import util2.RemoteConfigManager2
import util2.ReportCallback
import app.download.DownloadStore2
import app.dialog2.DetectBottomDialog
import app.dialog2.LoginInvalidationDialog
import app.dialog2.ParseProgressDialog
import app.dialog2.VpnTipDialog
import java.util.regex.Pattern

internal class ParseResultObserver(private val fragment: InstagramHomeFragment) : Observer<String> {
    override fun onChanged(t: String) {
        // The result can be null; a missing entry skips the code branches below and falls through
        // to the postIds and progress checks, and the final failure block does not run for it.
        val parseResult = InstaParser.resultCache[t]
        // For example, code 2201 with no sessionid cookie takes this login path, while code 2201
        // with a cookie reaches the generic failure block further down.
        if ((parseResult?.code == 1101 || parseResult?.code == 2201) && !hasSessionCookie()) {
            fragment.dismissParseDialog()
            fragment.updateClearButtons()
            InstaParser.resultCache.remove(t)
            val context = fragment.context
            // The cookie is checked again here. When the fragment has no context, this block is
            // skipped and the login dialog below is shown.
            if (context != null && !hasSessionCookie()) {
                // The flag is a one-shot: the first hit clears it and opens LoginFragment inside
                // webContainer, and later hits fall through to showLoginDialog.
                if (context.getSharedPreferences("common_sp", 0).getBoolean("login_first_flag", false)) {
                    context.getSharedPreferences("common_sp", 0).edit()
                        .putBoolean("login_first_flag", false).apply()
                    val loginFragment = LoginFragment()
                    loginFragment.listener = ClickOnCompleteListener(fragment)
                    fragment.activity?.supportFragmentManager?.beginTransaction()
                        ?.add(R.id.webContainer, loginFragment)
                        ?.commitAllowingStateLoss()
                    return
                }
            }
            fragment.showLoginDialog(parseResult)
            return
        }
        if (parseResult != null && parseResult.code == 1101) {
            fragment.dismissParseDialog()
            fragment.updateClearButtons()
            InstaParser.resultCache.remove(t)
            val context = fragment.context ?: return
            // The dialog is created once and reused. Its listener is set only at creation, but its
            // message is refreshed on every 1101 result.
            if (fragment.loginInvalidationDialog == null) {
                fragment.loginInvalidationDialog = LoginInvalidationDialog(context)
                fragment.loginInvalidationDialog?.listener = fragment
            }
            fragment.loginInvalidationDialog?.message = parseResult.message
            if (fragment.loginInvalidationDialog?.isShowing != true) {
                fragment.loginInvalidationDialog?.let { v_2.m(it) }
            }
        } else if (!DownloadStore2.postIds.contains(t)) {
            // The check covers every cached key, not just t, so another link's code 1000 entry
            // keeps the progress dialog up.
            val parseResults = InstaParser.resultCache.filterValues { it.code == 1000 }
            if (parseResults.isNotEmpty()) {
                SoldeDex.onProgress = fragment.progressUpdater
                val context = fragment.context
                // With no context and no existing dialog, nothing is created and no progress
                // dialog appears.
                if (fragment.parseProgressDialog == null && context != null) {
                    fragment.parseProgressDialog = ParseProgressDialog(context)
                }
                if (fragment.parseProgressDialog?.isShowing != true) {
                    fragment.parseProgressDialog?.let { v_2.m(it) }
                }
            } else {
                fragment.dismissParseDialog()
                fragment.updateClearButtons()
                // This return runs before the removal, so a code 2000 entry stays in the cache.
                if (parseResult?.code == 2000) {
                    return
                }
                InstaParser.resultCache.remove(t)
                // When offline, the retry dialog's action clicks the download button again, and a
                // DispatchRunnable built on the dialog is posted to run 1500 ms later.
                if (NetworkMonitorHolder.getNetworkMonitor().isOnline.value != true) {
                    val context = fragment.requireContext()
                    val message = fragment.getString(R.string.network_error)
                    val callback = RetryDialogCallback(fragment)
                    val dialog = DetectBottomDialog(context, message, callback)
                    v_2.m(dialog)
                    dialog.binding.root.postDelayed(DispatchRunnable(dialog), 1500L)
                    return
                }
                // A finishing activity gets no toast.
                if (parseResult?.code == 400) {
                    val context = fragment.context ?: return
                    if (context is Activity && context.isFinishing) {
                        return
                    }
                    Toast.makeText(
                        context,
                        R.string.post_not_exist,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // When this remote value equals 1, the VPN tip replaces all of the failure
                // handling below.
                if (RemoteConfigManager2.getLong("alert_need_vpn_when_parse_fail") == 1L) {
                    val context = fragment.context ?: return
                    v_2.m(VpnTipDialog(context))
                    return
                }
                if (parseResult != null) {
                    Logger2.log {
                        "${fragment.logTag}:: onViewCreated: parseResponse.code: ${parseResult.code}"
                    }
                    var errorMessage = ""

                    // Any code that is not listed leaves errorMessage as the empty string.
                    when (parseResult.code) {
                        429 -> errorMessage = fragment.getString(R.string.request_frequent)
                        500, 502, 560 -> errorMessage = fragment.getString(R.string.server_unstable_try_later)
                        1102 -> errorMessage = fragment.getString(R.string.login_expired)
                        2201 -> errorMessage = fragment.getString(R.string.private_account)
                        3306 -> errorMessage = fragment.getString(R.string.no_user_data)
                        5553 -> errorMessage = fragment.getString(R.string.detect_network_error)
                        3301 -> errorMessage = fragment.getString(R.string.no_share_data)
                        3302 -> errorMessage = fragment.getString(R.string.no_media_data)
                        7701, 7702, 7704 -> errorMessage = fragment.getString(R.string.not_ins_link)
                        7703 -> errorMessage = fragment.getString(R.string.home_page_tips)
                        9901, 9902, 9903 -> errorMessage = fragment.getString(R.string.connect_timeout)
                        404 -> errorMessage = fragment.getString(R.string.content_delete)
                    }
                    // For example, code 429 with message "slow" gives "errorCode:429 , msg:slow".
                    val messageResp = "errorCode:${parseResult.code} , msg:${parseResult.message}"
                    var auto = true
                    // With a session cookie, the failure is logged to analytics and t is opened
                    // through openJumpUrl, which requires the host activity to be a MainActivity.
                    // auto then becomes false, so no login dialog follows.
                    if (hasSessionCookie()) {
                        auto = false
                        val app = checkNotNull(App.instance)
                        FirebaseAnalytics.getInstance(app).logEvent("failed_jump_browser", null)
                        Logger2.log(EventLogger.LogEventMessage("failed_jump_browser", null))
                        (fragment.activity as MainActivity).openJumpUrl(t)
                    }
                    // A report is sent only if the cookie is still present and the
                    // is_auto_report_parse_error remote flag is true; the label passed depends on
                    // auto.
                    if (hasSessionCookie()) {
                        val context = fragment.requireContext()
                        val content = if (auto) "自动上传" else "自动跳转"
                        if (FirebaseRemoteConfig.getInstance().getBoolean("is_auto_report_parse_error")) {
                            Logger2.log(
                                ErrorReportMessage(
                                    t,
                                    messageResp,
                                    content
                                )
                            )
                            FeedbackReporter.sendReport(
                                context,
                                t,
                                messageResp,
                                content,
                                ReportCallback()
                            )
                        }
                    }
                    // Only reached when no session cookie was found, so the user is prompted to
                    // log in.
                    if (auto) {
                        fragment.showLoginDialog(parseResult)
                    }
                }
            }
        }
    }

    // Logged in when the Instagram cookie carries a non-empty session id
    private fun hasSessionCookie(): Boolean {
        // Any exception from the cookie store is printed and treated as no cookie, which gives
        // false.
        val cookie = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (cookie.isNullOrEmpty()) {
            return false
        }
        // The value runs to the next ';' or the end. For example, "a=1; sessionid=abc; b=2" and
        // "sessionid=abc" alone both yield "abc".
        val matcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookie)
        if (!matcher.matches()) {
            return false
        }
        // The greedy leading pattern picks the last "sessionid=" in the cookie. An empty value, as
        // in "sessionid=; a=1", gives "" and therefore false.
        val sessionId = matcher.group(1)
        return !sessionId.isNullOrEmpty()
    }
}
