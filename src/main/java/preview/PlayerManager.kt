package preview

import com.google.android.exoplayer2.ExoPlayer

/** The one player of the wallpaper preview, the uri it has loaded and the callback of that load. */
class PlayerManager {
    var player: ExoPlayer? = null
    var currentUri: String? = null
    var callback: PreviewPlayerCallback? = null

    fun release() {
        callback = null
        currentUri = null
        player?.release()
        player = null
    }
}
