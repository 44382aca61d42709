/*
 * Handles the result of FeedbackActivity's submission request. Both outcomes hide the progress bar
 * and build a toast from a string resource, which is then passed to AppHelper.fixToastOnApi25.
 * Only a successful response also finishes the activity.
 */
package app.screens

import android.view.View
import android.widget.Toast
import app.helpers.AppHelper
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.activity.FeedbackActivity
import retrofit2.Callback as ApiCallback
import retrofit2.Call
import retrofit2.Response

class FeedbackCallback(private val activity: FeedbackActivity) : ApiCallback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        if (activity.binding != null) {
            activity.binding?.progressBar?.visibility = View.INVISIBLE
        }
        val message = activity.getString(R.string.submission_failed)
        // No toast is built while the activity is finishing.
        if (!message.isNullOrEmpty() && !activity.isFinishing) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            AppHelper.fixToastOnApi25(toast)
        }
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (activity.binding != null) {
            activity.binding?.progressBar?.visibility = View.INVISIBLE
        }
        // isSuccessful is true only for status codes 200 to 299. Any other status gets the same
        // failure text as a network error in onFailure.
        val message = activity.getString(
            if (response.isSuccessful) R.string.submission_success else R.string.submission_failed
        )
        if (!message.isNullOrEmpty() && !activity.isFinishing) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            AppHelper.fixToastOnApi25(toast)
        }
        // After an unsuccessful status, the activity stays open.
        if (response.isSuccessful) {
            activity.finish()
        }
    }
}
