/*
 * A music info overlay that inflates its data-bound layout and builds an endless rotation
 * animation for the cover image. It also shows a speed icon picked from the speed options list.
 */
package selnevia.instagram.video.downloader.photo.multipreview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.databinding.LayoutMusicInfoBinding

import instagram.video.downloader.story.saver.R

import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView

import speed.SpeedOptions

class MusicInfoLayout @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr, 0) {

    val binding: LayoutMusicInfoBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_music_info, this, true)

    /**
     * One full turn every 20 seconds, repeated without end at a steady rate through the linear
     * interpolator. Building it here does not start it.
     */
    var rotateAnimation: android.animation.ObjectAnimator =
        ObjectAnimator.ofFloat(binding.ivCover, View.ROTATION, 0F, 360F)
            .setDuration(20000L).apply {
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }


    var playControlView: StyledPlayerControlView? = null

    fun setSpeed(speed: Float) {
        // Matches by exact float equality, so a speed with no identical option falls back to the
        // 1.0 icon. If several options share a speed, the first in list order supplies the icon.
        val find = SpeedOptions.speedList.filter { it.speed == speed }
        if (find.isEmpty()) {
            binding.ivSpeed.setImageResource(R.drawable.ic_speed_1_0)
        } else {
            binding.ivSpeed.setImageResource(find.first().iconRes)
        }
    }

}
