/*
 * Keeps observable state for the user's saved Instagram media and starts loading it. loadMySaved
 * checks a shared-preferences switch and the Instagram cookies. It then fetches on a global
 * coroutine and posts the result to mySavedResult, where observers pick it up.
 */
package app.data

import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.GlobalScope
import app.account.AccountManager
import app.ins.model.InsPostBundle
import app.ins.model.InsUserProfile
import app.ins.parser.SavedMediaFetcher
import network2.ParseResult2
import app.util2.CookieUtils
import selnevia.instagram.video.downloader.photo.App
import kotlinx.coroutines.launch

/**
 * my saved media
 */
object InsDataRepository {
    val mySavedNames = MutableLiveData<List<String>>()
    val mySavedItems = MutableLiveData<List<InsUserProfile>>()
    val mySavedResult = MutableLiveData<ParseResult2<InsPostBundle>>()
    val showMySavedFlag = MutableLiveData<Boolean>(false)

    fun currentSessionId(): String? {
        return AccountManager.currentAccount?.tag
    }

    fun isShowMySaved(): Boolean {
        // Reads the switch from the "common_sp" preferences, which defaults to true when never
        // set; App.instance must be non-null here or the call throws.
        return App.instance!!.getSharedPreferences(
            "common_sp",
            Context.MODE_PRIVATE
        ).getBoolean("show_my_saved_media", true)
    }

    fun loadMySaved() {
        if (!isShowMySaved()) {
            return
        }
        val userId = CookieUtils.extractUserId(CookieUtils.getInstagramCookies())
        val hasSessionId = CookieUtils.hasSessionId(CookieUtils.getInstagramCookies())
        // Returns without posting anything when there is no session or user id, so mySavedResult
        // keeps its previous value.
        if (!hasSessionId || userId.isNullOrEmpty()) return
        GlobalScope.launch {
            // The cookies are read again inside the coroutine; if that read throws, an empty
            // string is passed to the fetcher.
            val cookies = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val mySavedResult = SavedMediaFetcher.fetchSavedMedia(userId, cookies, null, null)
            // postValue is used because this runs off the main thread.
            InsDataRepository.mySavedResult.postValue(mySavedResult)
        }
    }
}
