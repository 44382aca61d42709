/*
 * Keeps the stored accounts and the selected one, saves every change through userAccountDao and
 * publishes the selected account on accountFlow. addAccount needs a cookie that has a user id and
 * a session id. It then either refreshes the entry with the same id or inserts a new one at the
 * front, and selects it. checkUpdateProfile fills in a missing name and picture on an IO
 * coroutine, then saves and republishes. setCurAccount flips the isCurrent flags, can replace the
 * web view cookies with the chosen account's cookie, renames the save folder from its tag and
 * works out the logged-in status. While accounts is null, list edits are skipped but DAO writes
 * still run.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.Toast
import network2.ApiRequests
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import app.core.MainThreadBroadcast as MultiKindHolder
import app.download.list.InterstitialAds
import app.helpers.AppHelper
import app.ins.model.InsUserProfile
import app.service.ServiceLocator
import app.ui.EventLogger
import app.util2.CookieUtils
import app.util2.IgnoringValueCallback
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import dao.UserAccountDao
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import okhttp3.FormBody
import okhttp3.Request
import kotlinx.coroutines.launch
import logging.Logger2
import media.download.SaveDirectory
import app.ins.parser.AwaitInterruptLog
import app.ins.parser.UserInfoCallback2
import web.CookieSync
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

object AccountManager {
    /**
     * Must be assigned before any method that saves; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userAccountDao: UserAccountDao

    /**
     * Receives the selected account, possibly null, after each selection, removal and profile
     * refresh.
     */
    val accountFlow = MultiKindHolder<UserAccount>(22)

    /**
     * Newest first, since addAccount inserts at index 0; when null, lookups find nothing.
     */
    var accounts: MutableList<UserAccount>? = null

    private var curAccount: UserAccount? = null

    /**
     * The setter only writes the field, without the DAO writes, cookie handling or publishing that
     * setCurAccount does.
     */
    var currentAccount: UserAccount?
        get() = curAccount
        set(value) { curAccount = value }

    /**
     * Returns false and changes nothing when the cookie lacks a user id or session id, and true
     * otherwise; showToastIfAccountExist only matters when the id is already stored.
     */
    fun addAccount(cookie: String, showToastIfAccountExist: Boolean): Boolean {
        Logger2.log { "AccountManagerTT:: addAccount" }
        val util = CookieUtils
        val userId = util.extractUserId(cookie)
        if (userId == null || !util.hasSessionId(cookie)) {
            return false
        }
        var account = accounts?.firstOrNull {
            it.userId == userId
        }
        if (account != null) {
            account.cookie = cookie
            // Republishes only when the edited account is the selected one, so observers see the
            // new cookie.
            if (account == currentAccount) {
                accountFlow.postOnHandler(account)
            }
            updateAccount(account)
            if (showToastIfAccountExist) {
                val appContext: Context? = App.instance
                if (appContext != null && (appContext !is Activity || !appContext.isFinishing)) {
                    AppHelper.fixToastOnApi25(
                        Toast.makeText(
                            appContext,
                            R.string.account_exist_tip,
                            Toast.LENGTH_SHORT
                        )
                    )
                }
            }
            // Leaves the web cookies alone. Reselecting the same account first saves it with
            // isCurrent false, then with true, so it ends up current.
            setCurAccount(account, false)
        } else {
            account = UserAccount(
                userId = userId, fullName = null, userName = null,
                profilePicUrl = null, cookie = cookie, tag = "Ins$userId",
                createAt = System.currentTimeMillis(), isCurrent = false
            )
            // Chosen before the insert: the selected account, or else the first entry, which is
            // the newest.
            val old = curAccount ?: accounts?.getOrNull(0)
            accounts?.add(0, account)
            userAccountDao.insert(account)
            // Without VIP only one account is kept, so adding B to [A] leaves [B] and deletes A
            // from the DAO.
            if (!InterstitialAds.isVip() && old != null) {
                accounts?.remove(old)
                userAccountDao.delete(old)
                if (curAccount == old) {
                    // Cleared so that setCurAccount does not mark the deleted account not-current
                    // and insert it back into the DAO.
                    curAccount = null
                }
            }
            setCurAccount(account, false)
            // A new account has no user name or picture yet, so this always starts a fetch.
            checkUpdateProfile(account)
        }
        return true
    }

    /**
     * Uses the selected account's tag, or the default name when nothing is selected.
     */
    fun setSessionTag() {
        val tag = buildTag(curAccount)
        SaveDirectory.FOLDER_NAME = tag
    }

    fun refreshAccounts() {
        // Each account that lacks profile data starts its own coroutine.
        accounts?.forEach {
            checkUpdateProfile(it)
        }
    }

    fun checkUpdateProfile(account: UserAccount) {
        // Both the picture URL and the user name must be non-empty; an account without a cookie is
        // never fetched.
        val hasProfile = !account.profilePicUrl.isNullOrEmpty() && !account.userName.isNullOrEmpty()
        if (!hasProfile) {
            val cookie = account.cookie
            if (cookie != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    App.instance?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("account_info_parse_start", null)
                        EventLogger.logEvent("account_info_parse_start", null, Logger2)
                    }
                    // Request the profile behind the cookie; the callback stores it in profileRef
                    val formBody = FormBody.Builder().build()
                    val requestBuilder = Request.Builder()
                    requestBuilder.addHeader("authority", "www.instagram.com")
                    requestBuilder.addHeader("cookie", cookie)
                    requestBuilder.addHeader(
                        "user-agent",
                        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                    )
                    requestBuilder.addHeader("origin", "www.instagram.com")
                    requestBuilder.addHeader("referer", "www.instagram.com")
                    requestBuilder.addHeader("sec-fetch-site", "same-origin")
                    requestBuilder.addHeader("x-ig-app-id", "YOUR_IG_APP_ID")
                    requestBuilder.url("https://www.instagram.com/api/graphql/")
                    requestBuilder.method("POST", formBody)
                    val request = requestBuilder.build()
                    // The latch and profileRef go to UserInfoCallback2, and this IO thread blocks
                    // for up to 10 seconds waiting on it.
                    val latch = CountDownLatch(1)
                    val profileRef = Ref.ObjectRef<InsUserProfile?>()
                    val call = ApiRequests.getHttpClient().newCall(request)
                    call.enqueue(UserInfoCallback2(latch, profileRef))
                    try {
                        // On timeout await returns false without throwing, and an interruption is
                        // only logged; either way the code goes on and reads whatever profileRef
                        // holds.
                        latch.await(10L, TimeUnit.SECONDS)
                    } catch (e: Exception) {
                        Logger2.log(AwaitInterruptLog)
                    }
                    // Holds the whole fetched profile; when it is null, the stored fields stay as
                    // they were.
                    val userName = profileRef.element
                    if (userName != null) {
                        account.userName = userName.userName
                        account.profilePicUrl = userName.profilePicUrl
                        account.fullName = userName.fullName
                        // The tag becomes the first 18 characters of the user name, so a
                        // 25-character name keeps 18; a shorter name is kept whole.
                        account.userName?.let { userName ->
                            account.tag = userName.take(18)
                        }
                    }
                    val userName1 = account.userName
                    if (userName1.orEmpty().isNotEmpty()) {
                        App
                            .instance?.let {
                            FirebaseAnalytics.getInstance(it).logEvent("account_info_parse_success", null)
                            EventLogger.logEvent("account_info_parse_success", null, Logger2)
                        }
                    }
                    // Saves and publishes even when the fetch gave nothing; it publishes the
                    // selected account, which may not be this one.
                    updateAccount(account)
                    accountFlow.postOnHandler(curAccount)
                }
            }
        }
    }

    fun removeAccount(account: UserAccount) {
        // Logout runs while the account is still in the list, so it can find the account's index
        // and move the selection to the next one.
        if (account == currentAccount) {
            logout()
        }
        accounts?.remove(account)
        userAccountDao.delete(account)

        accountFlow.postOnHandler(curAccount)
    }

    /**
     * A tag of "Ins123" gives "A_INSD_Ins123"; a null account gives the fixed default.
     */
    fun buildTag(account: UserAccount?): String {
        return account?.let {
            "A_INSD_${it.tag}"
        } ?: "A_DownloaderForInstagram"
    }

    /**
     * Does nothing while accounts is null. It selects the entry after the current one and wraps
     * around, so with three accounts and the current at index 2 it picks index 0; with one or no
     * account the selection becomes null. The web cookies are always reset.
     */
    fun logout() {
        Logger2.log {
            "AccountManagerTT:: logout: "
        }
        accounts?.let {
            val count = it.size
            if (count > 1) {
                val iC = curAccount
                // indexOf gives -1 when the current account is not in the list; that is treated as
                // 0, so index 1 is picked.
                var ic = if (iC == null) 0 else it.indexOf(iC)
                if (ic < 0) {
                    ic = 0
                }
                var next = ic + 1
                if (next >= count) {
                    next = 0
                }
                setCurAccount(it[next], true)
            } else {
                setCurAccount(null, true)
            }
        }
    }

    /**
     * The parameter shadows the field, so this.curAccount below means the field.
     */
    fun setCurAccount(
        curAccount: UserAccount?,
        isChangeLocalCookie: Boolean,
    ) {
        Logger2.log {
            "AccountManagerTT:: setCurAccount: curAccount: $curAccount, isChangeLocalCookie: $isChangeLocalCookie"
        }
        // Saves the previous selection as not current before replacing it, so storage does not
        // keep it flagged.
        this.curAccount?.apply {
            isCurrent = false
            userAccountDao.insert(this)
        }
        this.curAccount = curAccount
        curAccount?.apply {
            isCurrent = true
            userAccountDao.insert(this)
        }
        if (isChangeLocalCookie) {
            // Clears all web view cookies and web storage before writing the new account's cookie;
            // an exception is printed and ignored, and the cookie is still set. With a null
            // selection the web state is simply left cleared.
            try {
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().removeSessionCookies(IgnoringValueCallback.INSTANCE)
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                WebStorage.getInstance().deleteAllData()

            } catch (t: Exception) {
                t.printStackTrace()
            }
            curAccount?.let {
                it.cookie?.let { cookie ->
                    CookieSync.setCookies(
                        "https://www.instagram.com/",
                        cookie
                    )
                }
            }
        }
        setSessionTag()
        val sessionLiveData = ServiceLocator.getService().liveStatus
        // Reads the cookie back from the web view rather than from the account, so the status
        // reflects the web state even when isChangeLocalCookie is false; an exception or a null
        // cookie leaves logged false.
        val cookie = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/");
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
        // Logged in when the web cookies carry a non-empty sessionid
        val pattern = Pattern.compile(".*sessionid=([^;]*).*")
        var logged = false
        if (cookie != null && cookie.isNotEmpty()) {
            // The leading .* is greedy, so when several sessionid= entries appear the last one is
            // captured; "sessionid=;" leaves logged false.
            val matcher: Matcher = pattern.matcher(cookie)
            // "a=1; sessionid=xyz; b=2" gives "xyz". A cookie string ending in sessionid with no
            // ";" after it gives its value too.
            if (matcher.matches()) {
                matcher.group(1)?.let {
                    logged = it.isNotEmpty()
                }
            }
        }
        sessionLiveData.setValue(logged)
        accountFlow.postOnHandler(curAccount)
    }

    /**
     * Saves with insert, the same call this object uses for accounts that already exist.
     */
    fun updateAccount(account: UserAccount) {
        Logger2.log {
            "AccountManagerTT:: updateAccount: account: $account"
        }
        setSessionTag()
        userAccountDao.insert(account)
    }
}
