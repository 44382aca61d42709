package web

import android.webkit.CookieManager

/**
 * Puts a stored cookie header ("a=1; b=2") back into the WebView cookie store for a URL.
 */
object CookieSync {
    fun setCookies(url: String, cookies: String) {
        val manager = CookieManager.getInstance()
        cookies.split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            manager.setCookie(url, it)
        }
        manager.flush()
    }
}
