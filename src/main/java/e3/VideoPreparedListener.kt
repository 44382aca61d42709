package e3

import android.app.Activity
import android.media.MediaPlayer

/** The ad video loops, muted, and starts as soon as it is prepared (unless the screen is going). */
class VideoPreparedListener(val activity: Activity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        if (activity.isFinishing) return
        mp.isLooping = true
        mp.setVolume(0f, 0f)
        mp.start()
    }
}
