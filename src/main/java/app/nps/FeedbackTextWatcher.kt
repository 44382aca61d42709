package app.nps

import android.text.Editable
import android.text.TextWatcher

/**
 * Feedback field of NpsDialog: submit is enabled only while the field holds text.
 */
class FeedbackTextWatcher(private val dialog: NpsDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        dialog.feedbackBinding.tvSubmit.isEnabled = !s.isNullOrEmpty()
    }
}
