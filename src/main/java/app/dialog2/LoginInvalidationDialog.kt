/*
 * Dialog built from the dialog_login_info_invalidation layout. Its ivClose and tvOK views go to
 * LoginInvalidationClickListener with codes 0 and 1. It cannot be closed by tapping outside and
 * takes 80% of the screen width. Every show logs an event to Firebase Analytics and EventLogger.
 * listener and message are public state, with LoginListener taking a message string.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.coroutines.setDebouncedClickListener
import logging.Logger2
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R

class LoginInvalidationDialog(val hostContext: Context) : Dialog(hostContext, R.style.CustomDialog) {

    var listener: LoginListener? = null
    var message: String = ""

    interface LoginListener {
        fun onInvalidated(message: String)
    }

    init {
        // The layout is set at construction, so the views exist before onCreate looks them up by
        // id.
        setContentView(R.layout.dialog_login_info_invalidation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.ivClose).setDebouncedClickListener(LoginInvalidationClickListener(this, 0))
        findViewById<View>(R.id.tvOK).setDebouncedClickListener(LoginInvalidationClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        window?.let { window ->
            val win = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(win)
            val width = (win.widthPixels * 0.8).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun show() {
        // The event is logged on every call, including a call made while the dialog is already
        // showing.
        super.show()
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("click_login_invalidation_show", null)
            EventLogger.logEvent("click_login_invalidation_show", null, Logger2)
        }
    }

}
