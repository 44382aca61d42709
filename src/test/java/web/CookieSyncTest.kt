package web

import android.webkit.CookieManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieSyncTest {

    @Test
    fun eachPairOfTheStoredHeaderIsSetAndEmptyPiecesAreSkipped() {
        val url = "https://www.instagram.com/"
        CookieSync.setCookies(url, "sessionid=abc; ;csrftoken=x1;")
        val cookies = CookieManager.getInstance().getCookie(url)
        assertTrue(cookies, cookies.contains("sessionid=abc"))
        assertTrue(cookies, cookies.contains("csrftoken=x1"))
    }
}
