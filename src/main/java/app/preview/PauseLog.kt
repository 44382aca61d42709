/*
 * Builds a pause log line from a video holder's player and both playing flags, only when invoked.
 */
package app.preview

class PauseLog(val holder: MultiItemAdapter.VideoViewHolder) : () -> Any {
    override fun invoke(): Any {
        return "${holder.hashCode()} MultiFragmentItemAdapterTT:: pause: player: ${holder.player}, isToPlaying: ${holder.isPlaying}, isPlaying: ${holder.player?.isPlaying}"
    }
}
