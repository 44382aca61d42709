package ui.login.web

import android.app.Activity
import android.webkit.CookieManager
import android.webkit.WebView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity

/**
 * The host's part for LoginActivity's WebView, which under Robolectric loads no page and runs no
 * script: it does what the login page does in a WebView and nothing else. It loads the login page and
 * sends its login ajax to the site (the stand-in), keeps the cookies each answer sets in CookieManager
 * for www.instagram.com, and calls the activity's own WebViewClient as the WebView would: page
 * finished on the login page, and after a login the site accepts, on the page it goes to next.
 */
object LoginPageHost {
    private const val SITE = "https://www.instagram.com"
    private val http = OkHttpClient()

    private fun send(request: Request.Builder): Response {
        CookieManager.getInstance().getCookie("$SITE/")?.let { request.header("Cookie", it) }
        return http.newCall(request.build()).execute().also { response ->
            response.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(SITE, it) }
        }
    }

    /** Opens LoginActivity from [host] as the app's screens start it. */
    fun open(host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()): LoginActivity {
        LoginActivity.start(host, null, "Home", false)
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Signs in as [username] with [password] on [activity]'s page; returns the login ajax's answer. */
    fun signIn(activity: LoginActivity, username: String, password: String): JSONObject {
        val webView = activity.binding.mainFrame.getChildAt(0) as WebView
        val client = shadowOf(webView).webViewClient
        send(Request.Builder().url("$SITE/accounts/login/")).close()
        client.onPageFinished(webView, "$SITE/accounts/login/")
        val form = FormBody.Builder().add("username", username)
            .add("enc_password", "#PWD_INSTAGRAM_BROWSER:0:${System.currentTimeMillis() / 1000}:$password")
            .add("queryParams", "{}").add("optIntoOneTap", "false").build()
        val csrf = Regex("csrftoken=([^;]*)").find(CookieManager.getInstance().getCookie("$SITE/").orEmpty())?.groupValues?.get(1)
        val answer = send(Request.Builder().url("$SITE/accounts/login/ajax/").post(form)
            .header("X-CSRFToken", csrf.orEmpty()).header("X-Requested-With", "XMLHttpRequest")
            .header("Referer", "$SITE/accounts/login/")).use { JSONObject(it.body!!.string()) }
        if (answer.optBoolean("authenticated")) client.onPageFinished(webView, "$SITE/")
        return answer
    }
}
