package app.data

import android.webkit.CookieManager
import androidx.lifecycle.Observer
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import java.util.regex.Pattern

/**
 * Re-checks the WebView cookie on every account change: reloads saved media when a session id is
 * present, otherwise sets the saved result to null.
 */
object CookieSessionObserver : Observer<UserAccount?> {
    override fun onChanged(value: UserAccount?) {
        // A CookieManager failure is treated as having no cookie.
        val cookie = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (cookie.hasSessionId()) {
            InsDataRepository.loadMySaved()
        } else {
            InsDataRepository.mySavedResult.postValue(null)
        }
    }

    // A logged-in cookie carries a non-empty sessionid value
    private fun String?.hasSessionId(): Boolean {
        var hasSessionId = false
        if (!this.isNullOrEmpty()) {
            // The greedy prefix takes the last "sessionid=", and group 1 runs up to the next ';' or
            // the end of the string.
            val sessionId = Pattern.compile(".*sessionid=([^;]*).*").matcher(this)
            if (sessionId.matches()) {
                val ids = sessionId.group(1)
                if (!ids.isNullOrEmpty() && ids.isNotEmpty()) {
                    hasSessionId = true
                }
            }
        }
        return hasSessionId
    }
}
