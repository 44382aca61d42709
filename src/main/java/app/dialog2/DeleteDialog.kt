/*
 * Confirm-or-cancel dialog whose content and handlers are set up at construction. tvSecondary goes
 * to a ConfirmClickHandler carrying the dialog and the optional ActionListener, and tvPrimary goes
 * to a ClickHandler. Each start sizes the window to 80% of the screen width and, when cancelable
 * is false, turns off cancelling.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import app.clicks.ClickHandler as ConfirmClickHandler
import app.topics.dialog.ClickHandler
import util2.ActionListener
import app.coroutines.setDebouncedClickListener
import app.databinding.TextBaseBinding
import instagram.video.downloader.story.saver.R

class DeleteDialog(context: Context, listener: ActionListener?, val cancelable: Boolean = true) : Dialog(context, R.style.CustomDialog) {

    private val binding: TextBaseBinding = TextBaseBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvSecondary.setDebouncedClickListener(ConfirmClickHandler(this, listener))
        binding.tvPrimary.setDebouncedClickListener(ClickHandler(this))
    }

    override fun onStart() {
        super.onStart()
        window?.let { window ->
            val win = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(win)
            // For example, a 1080 px wide display gives 864 px, and the height wraps the content.
            val width = (win.widthPixels * 0.8).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // With cancelable true nothing is changed here, so the Dialog defaults stay in force.
        if (!cancelable) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // Returning early means a call made while the dialog is visible does not show it a second
        // time.
        if (isShowing) return
        super.show()
    }

    companion object { const val defaultValue = 0 }
}
