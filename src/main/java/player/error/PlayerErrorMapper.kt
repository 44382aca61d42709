/*
 * Gives ExoPlayer an error message provider. Each PlaybackException passed to getErrorMessage
 * yields code 0 and the app's generic error string, read through the held Context.
 */
package player.error

import android.content.Context
import android.util.Pair
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.util.ErrorMessageProvider
import instagram.video.downloader.story.saver.R

open class PlayerErrorMapper(val context: Context) : ErrorMessageProvider<Throwable> {

    override fun getErrorMessage(throwable: Throwable): android.util.Pair<Int, String> {
        val error =  (throwable as PlaybackException )
        return Pair.create(0, context.getString(R.string.error_generic))
    }
}
