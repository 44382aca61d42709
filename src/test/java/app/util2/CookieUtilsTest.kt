package app.util2

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieUtilsTest {

    @Test
    fun aSessionCookieLastInTheCookieStringCountsAsSignedIn() {
        // CookieManager.getCookie puts no ';' after the last cookie
        assertTrue(CookieUtils.hasSessionId("csrftoken=x1; ds_user_id=5100002; sessionid=5100002%3Aab12"))
    }
}
