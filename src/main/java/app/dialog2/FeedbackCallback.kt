package app.dialog2

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.helpers.fixToastOnApi25
import instagram.video.downloader.story.saver.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Toasts the result of the feedback form post; without a context, or with a finishing activity,
 * nothing is shown.
 */
class FeedbackCallback(private val context: Context?) : Callback<Void?> {

    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        showToast(if (response.isSuccessful) R.string.submission_success else R.string.submission_failed)
    }

    override fun onFailure(call: Call<Void?>, t: Throwable) {
        showToast(R.string.submission_failed)
    }

    private fun showToast(resId: Int) {
        val ctx = context ?: return
        if (ctx is Activity && ctx.isFinishing) return
        fixToastOnApi25(Toast.makeText(ctx, resId, Toast.LENGTH_SHORT))
    }
}
