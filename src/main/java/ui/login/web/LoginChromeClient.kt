/*
 * Mirrors WebView page load progress onto the login activity's progress bar.
 */
package ui.login.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity

/**
 *  Chrome clients for the sign in process.
 */
class LoginChromeClient(val activity: LoginActivity) : WebChromeClient() {

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        // WebView reports progress from 0 to 100; the value is copied unchanged.
        activity.binding.progressBar.progress = progress
    }
}
