package web

import android.webkit.CookieManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieSyncTest {
    /** The WebView cookie store outlives the test in this JVM; a later test's app starts signed out. */
    @After
    fun signOut() = CookieManager.getInstance().removeAllCookies(null)

    @Test
    fun eachPairOfTheStoredHeaderIsSetAndEmptyPiecesAreSkipped() {
        val url = "https://www.instagram.com/"
        CookieSync.setCookies(url, "sessionid=abc; ;csrftoken=x1;")
        val cookies = CookieManager.getInstance().getCookie(url)
        assertTrue(cookies, cookies.contains("sessionid=abc"))
        assertTrue(cookies, cookies.contains("csrftoken=x1"))
    }
}
