/*
 * Message dialog inflated through data binding with a debounced OK handler. It is sized to 80% of
 * the screen width and ignores show while already visible; cancelable false blocks back and
 * outside-tap cancelling.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.coroutines.setDebouncedClickListener
import app.databinding.DialogMessageBindingBase
import app.topics.dialog.ClickHandler
import instagram.video.downloader.story.saver.R

class FileLocationDialog(
    context: Context,
    message: String?,
    val cancelable: Boolean = true
) : Dialog(context, R.style.CustomDialog) {

    /**
     * The binding is inflated at construction with no parent, so init can set it as content before
     * onCreate runs.
     */
    private val binding: DialogMessageBindingBase = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_file_location, null, false)

    override fun onStart() {
        super.onStart()
        window?.let {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            // The width is 80% of the display width, truncated: 1080 px gives 864 px. The height
            // wraps the content.
            it.setLayout((metrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (!cancelable) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    init {
        setContentView(binding.root)
        binding.messageText.text = message ?: ""
        binding.okText.setDebouncedClickListener(ClickHandler(this))
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // Returning early while visible means repeated calls leave the one visible dialog
        // unchanged.
        if (isShowing) return
        super.show()
    }
}
