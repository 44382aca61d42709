package selnevia.instagram.video.downloader.photo.playcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util
import java.util.Formatter
import java.util.Locale

/**
 * The preview page's player controls: ExoPlayer's StyledPlayerControlView that also drives a time
 * bar, position and duration labels and a play button living outside it. MultiInfoLayout hands
 * these over for the selected page (and takes them back by setting them to null); they follow the
 * player whether or not the controls themselves are showing.
 */
class StyledPlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.exoplayer2.ui.StyledPlayerControlView(context, attrs) {

    var timeBar: TimeBar? = null
    var positionView: TextView? = null
    var durationView: TextView? = null
    var fullscreenButton: View? = null

    /** Scrubbing the outside time bar seeks; a click on the outside button plays or pauses. */
    val componentListener = ComponentListener()

    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    private var scrubbing = false
    private var listenedPlayer: Player? = null
    private val updateProgressAction = Runnable { updateAll() }

    /**
     * The settings popup of the copied ExoPlayer controls, as app.ui.ClickHandler kinds 25-27 use
     * it: row 0 of the main list opens firstSettingAdapter, row 1 audioTrackAdapter; subTexts are
     * the rows' current values. Nothing in the app fills the lists (ExoPlayer's own settings menu
     * serves this view), so they stay empty.
     */
    @JvmField val settingsWindow = PopupWindow(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }, WRAP_CONTENT, WRAP_CONTENT, true)
    @JvmField val settingsAdapter = SettingsAdapter()
    @JvmField var firstSettingAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var audioTrackAdapter: RecyclerView.Adapter<*>? = null

    fun showSubSettings(adapter: RecyclerView.Adapter<*>?) {
        (settingsWindow.contentView as RecyclerView).adapter = adapter
        settingsWindow.showAsDropDown(this)
    }

    class SettingsAdapter {
        @JvmField val subTexts = arrayOfNulls<String>(2)
    }

    /** The rows of the settings lists, whose clicks app.ui.ClickHandler kinds 25-27 handle (auto audio track, a main row, text off). */
    class AutoTrackHolder(itemView: View, @JvmField val playerControlView: StyledPlayerControlView) : RecyclerView.ViewHolder(itemView)
    class SettingsHolder(itemView: View, @JvmField val playerControlView: StyledPlayerControlView) : RecyclerView.ViewHolder(itemView)
    class SpeedHolder(itemView: View, @JvmField val playerControlView: StyledPlayerControlView) : RecyclerView.ViewHolder(itemView)

    override fun setPlayer(player: Player?) {
        super.setPlayer(player)
        listenedPlayer?.removeListener(componentListener)
        listenedPlayer = player
        player?.addListener(componentListener)
        updateAll()
    }

    /** Shows the player's position, buffer and duration; repeats while it plays. */
    fun updateAll() {
        removeCallbacks(updateProgressAction)
        val player = player
        val duration = player?.contentDuration?.takeIf { it != C.TIME_UNSET } ?: 0L
        val position = player?.contentPosition ?: 0L
        durationView?.text = Util.getStringForTime(formatBuilder, formatter, duration)
        if (!scrubbing) {
            positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
            timeBar?.setPosition(position)
        }
        timeBar?.setDuration(duration)
        timeBar?.setBufferedPosition(player?.contentBufferedPosition ?: 0L)
        if (player != null && player.isPlaying) {
            postDelayed(updateProgressAction, timeBar?.preferredUpdateDelay?.coerceIn(200L, 1000L) ?: 1000L)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(updateProgressAction)
        super.onDetachedFromWindow()
    }

    inner class ComponentListener : TimeBar.OnScrubListener, View.OnClickListener, Player.Listener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            scrubbing = true
            positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            scrubbing = false
            if (!canceled) player?.seekTo(position)
            updateAll()
        }

        override fun onClick(v: View) {
            if (v === fullscreenButton) player?.let { Util.handlePlayPauseButtonAction(it) }
        }

        override fun onEvents(player: Player, events: Player.Events) {
            updateAll()
        }
    }
}
