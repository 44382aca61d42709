/*
 * Progress dialog that shows an optional message at 80% of the screen width. It can be made
 * non-cancelable and ignores show while already visible.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import instagram.video.downloader.story.saver.R

class ProgressDialog(
    context: Context,
    message: String?,
    val cancelable: Boolean
) : Dialog(context, R.style.CustomDialog) {

    init {
        setContentView(R.layout.dialog_progress)
        // This runs in init after setContentView, so the message is in place before the first
        // show; a null message leaves the text empty.
        findViewById<TextView>(R.id.tvMessage)?.apply {
            text = message
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            it.setLayout((metrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // With cancelable true, the dialog's default cancel behaviour is left unchanged.
        if (!cancelable) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        if (isShowing) return
        super.show()
    }
}
