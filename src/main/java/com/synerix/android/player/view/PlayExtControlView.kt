/*
 * An overlay on the player with mute, rotate and lock-screen buttons, all handled in onClick. Mute
 * switches the player volume between 0 and 1. Rotate requests the opposite of the current
 * orientation from the host activity. Lock switches between locked and unlocked by turning off the
 * PlayerView controller, hiding the other buttons and making this view clickable. Locking also
 * posts a delayed message to ControlHandler, which holds the view only through a weak reference
 * and hides the lock icon after four seconds if the screen is still locked. The host must set
 * playerView and activity for mute and rotate to take effect.
 */
package com.synerix.android.player.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ClickHandler
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import instagram.video.downloader.story.saver.R
import java.lang.ref.WeakReference

class PlayExtControlView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener {

    companion object {
        /**
         * handleMessage matches the literal 0 instead of this constant, so the two values must
         * stay equal.
         */
        const val DELAY_MSG = 0
    }

    var playerView: PlayerView? = null
    var activity: Activity? = null
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * The handler holds this view weakly, so a pending delayed message does not keep the view
     * alive.
     */
    var myHandler: ControlHandler? = null

    init {
        inflate(getContext(), R.layout.player_ext_control_view, this)
        findViewCached<ImageView>(R.id.ivMute).setOnClickListener(this)
        findViewCached<ImageView>(R.id.ivRotate).setOnClickListener(this)
        findViewCached<ImageView>(R.id.ivLockScreen).setOnClickListener(this)
        setOnClickListener(ClickHandler(this))
        myHandler = ControlHandler(this)
        // This must come after setOnClickListener, which makes the view clickable. Touches are
        // consumed only while the screen is locked.
        isClickable = false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivMute -> {
                // The volume is reached only through SimpleExoPlayer. With any other player type
                // the cast gives null and a mute tap does nothing.
                val player: SimpleExoPlayer? = playerView?.player as? SimpleExoPlayer
                player?.apply {
                    // The check is for exactly 0f, so any other volume, for example 0.3, counts as
                    // unmuted and is set to 0.
                    if (volume == 0f) {
                        setVolume(1f)
                        findViewCached<ImageView>(R.id.ivMute).setImageResource(R.mipmap.ic_player_non_mute)
                    } else {
                        setVolume(0f)
                        findViewCached<ImageView>(R.id.ivMute).setImageResource(R.mipmap.ic_player_mute)
                    }
                }
            }
            R.id.ivRotate -> {
                // The choice uses the current configuration: any orientation that is not
                // landscape, including undefined, requests landscape.
                activity?.requestedOrientation =
                    if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    else
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            R.id.ivLockScreen -> {
                // useController serves as the lock flag. If playerView is null, the tap takes the
                // unlock branch.
                if (playerView?.useController == true) {
                    findViewCached<ImageView>(R.id.ivRotate).visibility = View.INVISIBLE
                    findViewCached<ImageView>(R.id.ivMute).visibility = View.INVISIBLE
                    findViewCached<ImageView>(R.id.ivLockScreen).setImageResource(R.mipmap.ic_player_lock_screen)
                    playerView?.useController = false
                    playerView?.hideController()
                    visibility = View.VISIBLE
                    isClickable = true
                    // Locking several times queues more than one message. The first one delivered
                    // removes the others.
                    myHandler?.sendEmptyMessageDelayed(DELAY_MSG, 4000)
                } else {
                    findViewCached<ImageView>(R.id.ivRotate).visibility = View.VISIBLE
                    findViewCached<ImageView>(R.id.ivMute).visibility = View.VISIBLE
                    findViewCached<ImageView>(R.id.ivLockScreen).setImageResource(R.mipmap.ic_player_unlock_screen)
                    playerView?.useController = true
                    playerView?.showController()
                    // Unlocking does not cancel a pending message. The useController check in the
                    // handler makes a late message do nothing.
                    isClickable = false
                }
            }
        }
    }

    fun <T : View> findViewCached(resId: Int): T {
        return viewCache[resId] as? T ?: run {
            val view = findViewById<T>(resId)
            if (view != null) {
                viewCache[resId] = view
            }
            view
        }
    }

    class ControlHandler(view: PlayExtControlView) : Handler() {

        var viewRef: WeakReference<PlayExtControlView>? = null

        init {
            viewRef = WeakReference(view)
        }

        /**
         * When message 0 arrives, the handler clears any other queued message 0 and then hides the
         * lock icon only if the view is still alive and its controller is still off.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    msg.what?.let {
                        removeMessages(it)
                    }
                    // Hide the lock icon while the screen is still locked
                    viewRef?.get()?.let {
                        it.playerView?.let { playerView ->
                            if (playerView.useController == false) {
                                it.findViewCached<ImageView>(R.id.ivLockScreen).visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
        }
    }
}
