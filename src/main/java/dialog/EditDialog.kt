/*
 * A text-input dialog with a title, a prefilled field and cancel and OK buttons. The init block
 * inflates the binding and sets it as content during construction, so binding is usable before
 * onCreate runs. onCreate fills in the title and text, wires the debounced click handlers and
 * installs a DismissListener that calls toggleKeyboard when the dialog closes. show focuses the
 * input and posts a DispatchRunnable to it, and text is a LiveData slot for the entered value.
 */
package dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.coroutines.setDebouncedClickListener
import app.databinding.BaseInputDialogBinding
import app.tasks.DispatchRunnable
import instagram.video.downloader.story.saver.R

class EditDialog(context: Context, title: String?, hint: String?) : Dialog(context, R.style.CustomDialog) {
    var text = MutableLiveData<String?>()
    val binding: BaseInputDialogBinding

    /**
     * The keyboard is toggled rather than hidden, so the result depends on whether it is currently
     * showing; any failure is printed and ignored.
     */
    fun toggleKeyboard(context: Context) {
        try {
            val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = title
        // The hint is inserted as real editable text, not as a hint attribute, and the field is
        // left untouched when it is null.
        if (hint != null) {
            binding.etContent.setText(hint)
        }
        val tvCancel = findViewById<View>(R.id.tvCancel)
        if (tvCancel != null) {
            // The two buttons differ only in the DialogClickListener's second argument:
            // DEFAULT_FLAG (0) for cancel and 1 for OK.
            tvCancel.setDebouncedClickListener(DEFAULT_FLAG, DialogClickListener(this, DEFAULT_FLAG))
        }
        val tvOK = findViewById<View>(R.id.tvOK)
        if (tvOK != null) {
            tvOK.setDebouncedClickListener(DEFAULT_FLAG, DialogClickListener(this, 1))
        }
        setOnDismissListener(DismissListener(this))
    }

    /**
     * These are declared after onCreate but assigned in the init block, which runs during
     * construction.
     */
    val title: String?
    val hint: String?
    override fun show() {
        super.show()
        val editText = findViewById<EditText>(R.id.etContent)
        // Focusable-in-touch-mode is set first because otherwise requestFocus can fail while the
        // device is in touch mode.
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // The runnable is posted to the field's queue, so it runs after show has returned rather
        // than during it.
        editText.post(DispatchRunnable(this, editText))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        this.title = title
        this.hint = hint
        val layoutInflater = LayoutInflater.from(context)
        binding = BaseInputDialogBinding.inflate(layoutInflater)
        val window = window
        if (window != null) {
            // Clearing this flag lets the dialog's window show the soft keyboard for its EditText.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        setContentView(binding.root)
    }
}
