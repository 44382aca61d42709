/*
 * Submits user feedback as a form request. It hides the soft keyboard, then fills form fields with
 * the email, the content, a fixed version string, the device model, the language, the SDK level,
 * the package name and the rating. The request goes through the reporter's API service. The
 * outcome reaches NpsSubmitCallback, which records the submission in preferences whether the
 * request succeeds or fails.
 */
package util2

import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import okhttp3.FormBody
import app.report.FeedbackReporter
import java.util.Locale

class FeedbackSubmitter(val context: Context) : (Int, String, String) -> Unit {

    override fun invoke(rating: Int, content: String, email: String) {
        val imm = context.getSystemService("input_method") as InputMethodManager
        // Toggles the soft input with the HIDE_NOT_ALWAYS flag before the form is built.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        val context = context
        val feedbackReporter = FeedbackReporter
        val feedbackRating = rating
        val npsSubmitCallback = NpsSubmitCallback(context)

            // Keys are fixed form entry IDs, and each one pairs with one value added below.
            val formBuilder = FormBody.Builder()
            formBuilder.add("entry.485508231", email)
            formBuilder.add("entry.99420028", content)
            formBuilder.add("entry.1238527479", "2.13.3")
            formBuilder.add("entry.633204485", Build.MODEL)
            formBuilder.add("entry.1835978642", Locale.getDefault().language)
            formBuilder.add("entry.1269270035", Build.VERSION.SDK_INT.toString())
            formBuilder.add("entry.974875647", "instagram.video.downloader.story.saver")
            if (feedbackRating != null) {
                formBuilder.add("entry.1295915582", feedbackRating.toString())
            }
            // enqueue runs the call asynchronously, so invoke returns before any response arrives.
            feedbackReporter.apiService
                .submitForm("https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/formResponse", formBuilder.build())
                .enqueue(npsSubmitCallback)
    }
}
