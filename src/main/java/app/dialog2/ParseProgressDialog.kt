/*
 * Progress dialog built from a bound layout that can never be cancelled by the user. It is sized
 * to 87.5% of the screen width on start and ignores repeated show calls.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.ProgressBaseBinding
import instagram.video.downloader.story.saver.R

class ParseProgressDialog(
    context: Context
) : Dialog(context, R.style.CustomDialog) {

    val binding = ProgressBaseBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            // The width is 0.875 of the display width, truncated: 1080 px gives 945 px.
            it.setLayout((metrics.widthPixels * 0.875).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // This is applied on every start, so back presses and outside taps never close this
        // dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        if (isShowing) return
        super.show()
    }
}
