/*
 * Full-screen, transparent-themed dialog that shows an optional message; when built with
 * cancelable false, back presses and outside taps stop closing it once it starts.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import instagram.video.downloader.story.saver.R

class AdProgressDialog(
    context: Context,
    val message: String?,
    val cancelable: Boolean
) : Dialog(context, R.style.TransparentDialog) {

    init {
        // Clearing FLAG_ALT_FOCUSABLE_IM removes the flag's inversion of input-method focus
        // behaviour for this window.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    fun dismissSafely() {
        // The isShowing guard means the call below runs only while the dialog is on screen.
        if (isShowing) {
            com.android.billingclient.api.v_2.d(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ad_progress)
        findViewById<TextView>(R.id.tvMessage)?.apply {
            text = message
        }
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With cancelable true nothing is changed, so the dialog keeps its existing cancel
        // settings.
        if (!cancelable) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
}
