package app.nps

import android.view.View

/**
 * Submit of NpsDialog. The form asks "What can we improve?" for scores 0 to 8, so the text is the
 * reason, and "What do you like most?" for 9 and 10, so the text is the impression.
 */
class FeedbackSubmitClickListener(private val dialog: NpsDialog, private val score: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val text = dialog.feedbackBinding.etFeedback.text.toString()
        if (score > 8) {
            dialog.onSubmit(score, "", text)
        } else {
            dialog.onSubmit(score, text, "")
        }
        dialog.dismiss()
    }
}
