package preview

import com.google.android.exoplayer2.Player

/** Starts the loaded preview video once the player is ready. */
class PreviewPlayerCallback(private val player: Player) {
    fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY && !player.playWhenReady) {
            player.playWhenReady = true
        }
    }
}
