/*
 * A full-screen guide dialog built from dialog_browser_guide. Its tvGotIt view gets a ClickHandler
 * built on this dialog, and each call to dismiss reports browser_guide_close to both Firebase
 * Analytics and EventLogger.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2
import instagram.video.downloader.story.saver.R
import app.coroutines.setDebouncedClickListener as setClickListener
import app.topics.dialog.ClickHandler
import app.ui.EventLogger

@Suppress("DEPRECATION")
class BrowserGuideDialog(context: Context, val onClickListener: View.OnClickListener) : Dialog(context, R.style.CustomDialog) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    init {
        setContentView(R.layout.dialog_browser_guide)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is stretched to fill the screen in both directions here, after the base
        // onCreate.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val view = findViewById<View>(R.id.tvGotIt)
        view.setClickListener(ClickHandler(this))
    }

    /**
     * The base dismissal runs first, then the close is reported. The event fires on every dismiss
     * call, even a repeated one.
     */
    override fun dismiss() {
        super.dismiss()
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("browser_guide_close", null)
            EventLogger.logEvent2("browser_guide_close", null, Logger2)
        }
    }
}
