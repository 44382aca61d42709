/*
 * A playback-speed picker overlay whose five rows map by position to the entries of speeds. A tap
 * on a row goes through onClick to selectSpeed. selectSpeed marks only that row as selected,
 * applies the rate to the attached player with pitch left at 1.0 and updates the current-speed
 * label. It then calls dismiss, which turns the player's controller back on, hides the overlay and
 * notifies the listener. The host must assign playerView and onDismissListener; while they are
 * null, a choice only changes this view.
 */
package com.synerix.android.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.ClickHandler
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ui.PlayerView
import instagram.video.downloader.story.saver.R

class ChangePlaySpeedView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), View.OnClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var playerView: PlayerView? = null
    interface DismissListener {
        fun onDismiss()
    }
    var onDismissListener: DismissListener? = null

    /**
     * Rows llSpeed1 to llSpeed5 match indices 0 to 4, so a tap on llSpeed3 gives index 2, which is
     * 1.5x.
     */
    val speeds = floatArrayOf(0.5f, 1.0f, 1.5f, 2.0f, 3.0f)
    private val viewCache = mutableMapOf<Int, View>()

    init {
        inflate(getContext(), R.layout.change_play_speed_layout, this)
        setOnClickListener(ClickHandler(this))
        findViewCached<LinearLayout>(R.id.llSpeed1).setOnClickListener(this)
        findViewCached<LinearLayout>(R.id.llSpeed2).setOnClickListener(this)
        findViewCached<LinearLayout>(R.id.llSpeed3).setOnClickListener(this)
        findViewCached<LinearLayout>(R.id.llSpeed4).setOnClickListener(this)
        findViewCached<LinearLayout>(R.id.llSpeed5).setOnClickListener(this)
        // The second row starts highlighted, which matches the 1.0 entry of speeds.
        findViewCached<LinearLayout>(R.id.llSpeed2).isSelected = true
    }

    /**
     * With an index outside 0 to 4, no row stays selected and getOrNull gives null, so the player
     * and the label are left as they were, but dismiss still runs.
     */
    fun selectSpeed(index: Int) {
        findViewCached<LinearLayout>(R.id.llSpeed1).isSelected = index == 0
        findViewCached<LinearLayout>(R.id.llSpeed2).isSelected = index == 1
        findViewCached<LinearLayout>(R.id.llSpeed3).isSelected = index == 2
        findViewCached<LinearLayout>(R.id.llSpeed4).isSelected = index == 3
        findViewCached<LinearLayout>(R.id.llSpeed5).isSelected = index == 4

        speeds.getOrNull(index)?.let {
            playerView?.player?.setPlaybackParameters(PlaybackParameters(it, 1.0f))
            val speeedView = findViewCached<TextView>(R.id.tvCurrentSpeed)
            // For example, 0.5f becomes "0.5x" and 2.0f becomes "2.0x". String.format uses the
            // default locale, so the decimal separator can differ between devices.
            speeedView.text = String.format("%.1fx", it)
        }
        dismiss()
    }

    fun dismiss() {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        playerView?.useController = true
        visibility = View.INVISIBLE
        onDismissListener?.onDismiss()
    }

    override fun onClick(view: View?) {
        //播放速度选择
        when (view?.id) {
            R.id.llSpeed1 -> {
                selectSpeed(0)
            }
            R.id.llSpeed2 -> {
                selectSpeed(1)
            }
            R.id.llSpeed3 -> {
                selectSpeed(2)
            }
            R.id.llSpeed4 -> {
                selectSpeed(3)
            }
            R.id.llSpeed5 -> {
                selectSpeed(4)
            }
        }
    }

    /**
     * A cache hit returns the stored view. A miss falls back to findViewById and caches only a
     * non-null result, so an id that is not found is searched for again on each call.
     */
    fun <T : View> findViewCached(resId: Int): T {
        return viewCache[resId] as? T ?: run {
            val view = findViewById<T>(resId)
            if (view != null) {
                viewCache[resId] = view
            }
            view
        }
    }
}
