/*
 * Merges two LiveData sources into shouldShowLogin. On each loggedIn change the prompt shows only
 * if the Instagram cookie holds a non-empty sessionid and loggedIn is false. Offline network
 * forces it off. updateState feeds loggedIn and enables photo only for logged-in non-VIP users and
 * video only for logged-in VIP ones.
 */
package app.batch

import android.webkit.CookieManager
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.list.InterstitialAds
import java.util.regex.Pattern
import network.NetworkMonitorHolder

class SessionViewModel : ViewModel() {
    @JvmField val loggedIn: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField val photoEnabled: ObservableField<Boolean> = ObservableField(false)
    @JvmField val videoEnabled: ObservableField<Boolean> = ObservableField(false)
    @JvmField val shouldShowLogin: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        shouldShowLogin.addSource(loggedIn) { loggedIn ->
            val loggedIn = loggedIn as Boolean
            var isLoggedInCookie: Boolean
            var cookies: String? = ""
            try {
                // If reading cookies throws, cookies stays empty and counts as no session.
                cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isLoggedInCookie =
                if (!cookies.isNullOrEmpty()) {
                    // The value runs up to the next ';' or the end of the string, so a sessionid
                    // placed last with no trailing semicolon also matches.
                    val pattern = Pattern.compile(
                        ".*" + "sessionid" + "=([^;]*).*"
                    )
                    val matcher = pattern.matcher(cookies)
                    // Example: "csrftoken=a; sessionid=xyz; ds=1" matches with group "xyz", while
                    // "sessionid=; ds=1" gives an empty group and so false.
                    matcher.matches() && !matcher.group(1).isNullOrEmpty()
                } else {
                    false
                }
            isLoggedInCookie = isLoggedInCookie && !loggedIn
            shouldShowLogin.setValue(isLoggedInCookie)
        }
        shouldShowLogin.addSource(NetworkMonitorHolder.getNetworkMonitor().isOnline) { networkAvailable ->
            val networkAvailable = networkAvailable as Boolean
            // Coming back online does not restore the value; it changes again only on the next
            // loggedIn update.
            if (!networkAvailable) {
                shouldShowLogin.setValue(false)
            }
        }
    }

    fun updateState(logged: Boolean) {
        loggedIn.setValue(logged)
        photoEnabled.set(!InterstitialAds.isVip() && logged)
        videoEnabled.set(InterstitialAds.isVip() && logged)
    }
}
