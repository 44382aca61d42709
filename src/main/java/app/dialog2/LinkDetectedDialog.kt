/*
 * Dialog offering download or cancel. tvDownload goes to a ConfirmClickHandler holding the
 * onDownload callback and the dialog, and tvCancel goes to a ClickHandler. Content is set at
 * construction, and each start sizes the window to 80% of the screen width.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.clicks.ClickHandler as ConfirmClickHandler
import app.topics.dialog.ClickHandler
import app.coroutines.setDebouncedClickListener
import app.databinding.TitleBinding
import instagram.video.downloader.story.saver.R

class LinkDetectedDialog(context: Context, onDownload: () -> Unit) : Dialog(context, R.style.CustomDialog) {

    /**
     * It is inflated with the dialog's own layoutInflater, so it picks up the dialog's themed
     * context.
     */
    var binding: TitleBinding = TitleBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.tvDownload.setDebouncedClickListener(ConfirmClickHandler(onDownload, this))
        binding.tvCancel.setDebouncedClickListener(ClickHandler(this))
    }

    override fun onStart() {
        super.onStart()
        window?.let { window ->
            val win = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(win)
            val width = (win.widthPixels * 0.8).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Taps outside do not close the dialog, while the back key still cancels it.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    companion object { const val defaultCode = 0 }
}
