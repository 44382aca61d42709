package player.error

import android.content.Context
import android.util.Pair
import com.google.android.exoplayer2.PlaybackException
import ic.h_2
import instagram.video.downloader.story.saver.R

open class PlayerErrorMapper(val context: Context) : h_2 {

    override fun getErrorMessage(throwable: Throwable): android.util.Pair<Int, String> {
        // Any other throwable throws ClassCastException. Otherwise the result is always code 0
        // with the generic message.
        val error =  (throwable as PlaybackException )
        return Pair.create(0, context.getString(R.string.error_generic))
    }
}
