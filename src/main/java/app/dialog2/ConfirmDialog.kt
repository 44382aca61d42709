/*
 * Two-button dialog with an optional title. The three texts are fixed at construction and bound to
 * the views in onCreate. Each button gets a DialogButtonClickListener holding this dialog and an
 * index: 0 for the cancel button and 1 for the confirm button. onStart then gives the window a
 * density-based width.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.coroutines.setDebouncedClickListener
import app.databinding.TextTripleBinding
import instagram.video.downloader.story.saver.R

class ConfirmDialog(mContext: Context, val title: CharSequence?, val cancelStr: CharSequence, val confirmStr: CharSequence) : Dialog(mContext  , R.style.CustomDialog) {

    val binding: TextTripleBinding = TextTripleBinding.inflate(LayoutInflater.from(context))

    init {
        // This runs at construction, so the flag is already cleared on the window before the
        // dialog is first shown.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    var cancelListener: DialogInterface.OnClickListener? = null
    var confirmListener: DialogInterface.OnClickListener? = null

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A null title leaves tvThird with empty text.
        binding.tvThird.text = title
        binding.tvFirst.text = cancelStr
        binding.tvSecond.text = confirmStr
        binding.tvFirst.setDebouncedClickListener(DialogButtonClickListener(this, 0))
        binding.tvSecond.setDebouncedClickListener(DialogButtonClickListener(this, 1))
    }

    /**
     * The width is applied again on every start. For example, a density of 1.5 gives 450.5,
     * truncated to 450 px, and the height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        // 300dp wide, rounded to the nearest pixel
        window?.setLayout((context.resources.displayMetrics.density * 300F + 0.5F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
