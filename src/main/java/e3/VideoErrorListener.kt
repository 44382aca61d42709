package e3

import android.media.MediaPlayer

/** A cached ad video that fails to play is dropped quietly: true stops the system error dialog. */
object VideoErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = true
}
