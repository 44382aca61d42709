/*
 * Shows a bottom-sheet dialog with the progress/input layout and reports the result of a Retrofit
 * request that returns no body. The layout is inflated when the object is built and set as content
 * in init, so the binding views exist before onCreate runs. FeedbackCallback hides the progress
 * bar on either outcome and shows a success or failure toast. It dismisses the dialog only on
 * success. After the sheet appears, show logs a display event to both Firebase Analytics and
 * EventLogger.
 */
package app.dialog2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.coroutines.setDebouncedClickListener
import app.helpers.AppHelper
import logging.Logger
import retrofit2.Callback as RequestCallback
import app.ui.EventLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import app.databinding.ProgressInputBinding
import retrofit2.Call
import retrofit2.Response

class FeedbackDialog(val mContext: Context) : BottomSheetDialog(mContext, R.style.BottomDialog) {

    private val binding = ProgressInputBinding.inflate(LayoutInflater.from(mContext))
    var inputField: EditText? = null
    var feedbackText: String = ""
    var placeholder: String = " "

    /**
     * As an inner class it uses the outer dialog's binding and context; the dialog parameter is
     * the instance dismissed on success.
     */
    private inner class FeedbackCallback(private val dialog: FeedbackDialog) : RequestCallback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            // A call that completes with a code outside 200..299 goes to the failure path with an
            // empty Throwable, so the user sees the failure toast and the sheet stays open.
            if (!response.isSuccessful) {
                onFailure(call, Throwable())
                return
            }
            binding.progressBar.visibility = View.GONE
            val context = context
            val string = context.getString(R.string.submission_success)
            // The toast is skipped when the text is empty or the Activity is finishing.
            if (context != null && string.isNotEmpty() && (context !is Activity || !context.isFinishing)) {
                Toast.makeText(context, string, Toast.LENGTH_SHORT).apply {
                    AppHelper.fixToastOnApi25(this)
                }
            }
            // Only the success path closes the sheet; after a failure the user can try again.
            dialog.dismiss()
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            binding.progressBar.visibility = View.GONE
            val context = context
            val string = context.getString(R.string.submission_failed)
            if (context != null && string.isNotEmpty() && (context !is Activity || !context.isFinishing)) {
                Toast.makeText(context, string, Toast.LENGTH_SHORT).apply {
                    AppHelper.fixToastOnApi25(this)
                }
            }
        }
    }

    init {
        setContentView(binding.root)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The feedback button and the close icon both just dismiss, and both lookups are null-safe
        // in case the layout lacks the view.
        findViewById<Button>(R.id.btnFeedback)?.setDebouncedClickListener {
            dismiss()
        }
        findViewById<View>(R.id.ivClose)?.setDebouncedClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        context?.let {
            // No parameters are attached to the display event.
            val bundle: Bundle? = null
            it.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent("click_feedback_show", bundle)
                EventLogger.logEvent("click_feedback_show", bundle, Logger)
            }
        }

    }
}
