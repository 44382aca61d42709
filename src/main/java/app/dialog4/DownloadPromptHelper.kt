/*
 * Shows a confirm dialog offering to open a store listing when a URL matches one of three host
 * patterns, and reports whether it did. The first matching pattern picks both the service name for
 * the message and the package name passed to the confirm listener. A URL matching none of them
 * returns false without building any dialog.
 */
package app.dialog4

import android.content.Context
import android.util.Patterns
import app.dialog2.ConfirmDialog
import com.android.billingclient.api.v_2
import instagram.video.downloader.story.saver.R
import java.util.regex.Pattern

object DownloadPromptHelper {
    fun showDownloadPrompt(context: Context, url: String): Boolean {
        val regex = "https?://.*facebook\\.com/.*"
        val regexFb = "https?://.*fb\\..*/.*"
        val regex2 = "^http(s|):\\/\\/.*tiktok\\.com.*\\/.*$"
        val regexTwitter = "https?://.*twitter\\.com/.*"
        var sAppName = ""
        var packageName: String? = null
        // Order matters: the first matching branch wins, and the second branch also requires the
        // URL to pass Patterns.WEB_URL.
        when {
            Pattern.compile(regex).matcher(url).matches() || Pattern.compile(regexFb).matcher(url).matches() -> {
                sAppName = "Facebook"
                packageName = "facebook.video.downloader.savefrom.fb"
            }
            Pattern.compile(regex2).matcher(url).matches() && Patterns.WEB_URL.matcher(url).matches() -> {
                sAppName = "Tiktok"
                packageName = "tiktok.video.downloader.nowatermark.tiktokdownload"
            }
            Pattern.compile(regexTwitter).matcher(url).matches() -> {
                sAppName = "Twitter"
                packageName = "twittervideodownloader.twitter.videoindir.savegif.twdown"
            }
        }
        if (packageName == null || packageName.isEmpty())
            return false

        // %%3D emits a literal %3D, the encoded equals sign inside the referrer value.
        val str = String.format("https://play.google.com/store/apps/details?id=%s&referrer=utm_source%%3D%s", packageName, "ins2link")
        val str2 = context.getString(R.string.download_the_link, sAppName)
        @Suppress("UNUSED_VARIABLE")
        val cancelOnClick = context.getString(R.string.cancel)
        @Suppress("UNUSED_VARIABLE")
        val okOnclick = context.getString(R.string.confirm)
        val cancelOnClickListener = DismissClickListener()
        // getText keeps any styling of the string resource, unlike the unused getString results
        // above.
        val textOnCancelClick = context.getText(R.string.cancel)

        // The confirm listener receives the context, the package name and the store link.
        val okOnClick = OpenAppClickListener(context, packageName, str)
        val textOnOkClick = context.getText(R.string.ok)

        val dialog = ConfirmDialog(context, str2, textOnCancelClick, textOnOkClick)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.cancelListener = cancelOnClickListener
        dialog.confirmListener = okOnClick
        dialog.setOnShowListener(com.smaato.sdk.richmedia.widget.b_2(dialog, context))
        v_2.m(dialog)

        return true
    }
}
