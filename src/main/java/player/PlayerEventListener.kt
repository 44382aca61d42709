package player

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import logging.Logger
import preview.PlayerManager

/** Passes the player's state changes to the callback of the media the manager has loaded. */
class PlayerEventListener(private val manager: PlayerManager) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        manager.callback?.onPlaybackStateChanged(playbackState)
    }

    override fun onPlayerError(error: PlaybackException) {
        Logger.tag("[PlayerManager]").log { "error: ${error.errorCodeName}, uri=${manager.currentUri}" }
    }
}
