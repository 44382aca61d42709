/*
 * Player listener for one video view holder that turns ExoPlayer events into the holder's playing
 * flag, the adapter's play listener and the control view. Reaching the end, an error, or
 * playWhenReady turning false all stop the holder. Play is reported only when the holder's
 * position equals the adapter's selected index, so non-selected holders never call the play
 * listener.
 */
package app.preview

import android.os.Bundle
import logging.Logger
import app.ui.EventLogger
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.firebase.analytics.FirebaseAnalytics

class PlayerEventListener(
    val viewHolder: MultiItemAdapter.VideoViewHolder,
    val adapter: MultiItemAdapter
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger.log {
            "${viewHolder.hashCode()} MultiFragmentItemAdapterTT:: onPlaybackStateChanged: $playbackState, isPlaying: ${viewHolder.player?.isPlaying}"
        }
        if (playbackState == Player.STATE_ENDED) {
            // Reaching the end of the media stops playback through the holder.
            viewHolder.stopPlayback()
        } else if (playbackState == Player.STATE_READY && viewHolder.player?.isPlaying == true && adapter.selectedIndex == viewHolder.position) {
            viewHolder.isPlaying = true
            adapter.playListener.invoke(true)
        } else if (playbackState == Player.STATE_READY && viewHolder.player?.isPlaying == false && adapter.selectedIndex == viewHolder.position) {
            // Paused while selected: attach the player to the controls and show them
            val player = viewHolder.player
            if (player != null) {
                viewHolder.controlView.player = player
                viewHolder.controlView.show()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val activity = adapter.activity
        val bundle = Bundle()
        // Records the numeric error code and its name, joined by two colons.
        bundle.putString("type", "${error.errorCode}::${error.errorCodeName}")
        // Analytics need a context, so the events are skipped when the adapter has no activity,
        // but playback is still stopped below.
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).logEvent("preview_play_error", bundle)
            EventLogger.logEvent("preview_play_error", bundle, Logger)
        }
        viewHolder.stopPlayback()
        Logger.log { "${viewHolder.hashCode()} MultiFragmentItemAdapterTT:: onPlayerError: error: $error" }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        Logger.log { "${viewHolder.hashCode()} MultiFragmentItemAdapterTT:: onPlayWhenReadyChanged: playWhenReady: $playWhenReady " }
        if (playWhenReady) {
            // A request to play from a holder that is not selected is ignored here, but it is not
            // stopped either.
            if (adapter.selectedIndex == viewHolder.position) {
                viewHolder.isPlaying = true
                adapter.playListener.invoke(true)
            }
        } else {
            // Any change to playWhenReady false stops the holder, whatever the reason code.
            viewHolder.stopPlayback()
        }
    }
}
