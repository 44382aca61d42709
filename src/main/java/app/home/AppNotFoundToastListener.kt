/*
 * Share callback that ignores success. When sharing fails because no app can handle the intent, it
 * builds a short "app not found" toast and passes it to fixToastOnApi25.
 */
package app.home

import android.content.ActivityNotFoundException
import android.widget.Toast
import app.helpers.fixToastOnApi25
import app.share.ShareCallback
import instagram.video.downloader.story.saver.R

class AppNotFoundToastListener(private val controller: RecommendItemController) : ShareCallback {

    override fun onSuccess() = Unit

    override fun onError(e: Exception?) {
        // The toast is skipped when the activity is null or already finishing, because it needs a
        // live context.
        if (e is ActivityNotFoundException && controller.activity != null && !controller.activity.isFinishing) {
            val toast = Toast.makeText(
                controller.activity,
                R.string.app_not_found, Toast.LENGTH_SHORT
            )
            fixToastOnApi25(toast)
        }
    }
}
