/*
 * Rename dialog around an EditText prefilled with the given text, limited to 18 characters. An
 * AlphanumericInputFilter callback reveals an error tip. The cancel and OK buttons share one click
 * listener type. show focuses the field and posts a delayed runnable, and onConfirm is a settable
 * callback.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.coroutines.setDebouncedClickListener
import app.databinding.EditDialogBaseBinding
import util2.AlphanumericInputFilter
import ads.interstitial.DispatchRunnable
import dialog.DismissListener
import instagram.video.downloader.story.saver.R

class RenameDialog(
    val mContext: Context,
    val text: String?,
) : Dialog(mContext, R.style.CustomDialog) {

    val binding = EditDialogBaseBinding.inflate(LayoutInflater.from(context))
    var onConfirm: ((String) -> Unit)? = null

    init {
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        setContentView(binding.root)
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (text != null){
            binding.etContent.setText(text)
        }
        // The filters are installed after setText, so the initial text is not checked or trimmed
        // by them.
        val filters = arrayOf<InputFilter>(
            AlphanumericInputFilter {
                binding.tvErrorTip.visibility = View.VISIBLE
            },
            InputFilter.LengthFilter(18),
        )
        binding.etContent.filters = filters

        // 0 marks cancel and 1 marks OK for the shared listener type.
        binding.tvCancel.setDebouncedClickListener(InputConfirmClickListener(this, 0))
        binding.tvOK.setDebouncedClickListener(InputConfirmClickListener(this, 1))
        setOnDismissListener(DismissListener(this))
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val density = context.resources.displayMetrics.density
            it.setLayout(
                (300f * density + 0.5f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun show() {
        super.show()
        binding.etContent.run {
            isFocusableInTouchMode = true
            requestFocus()
            // Focus is requested right after show, and the runnable is posted 100 ms later on the
            // field's own message queue.
            postDelayed(DispatchRunnable(this@RenameDialog), 100)
        }
    }
}
