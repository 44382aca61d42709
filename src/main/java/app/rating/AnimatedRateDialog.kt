/*
 * Rating dialog that uses the score-with-text layout and a gray empty-star image. When `animated`
 * is true, it runs a rotation on the fifth star from onStart and cancels it in onStop. The
 * rotation repeats endlessly, restarting from the beginning each cycle.
 */
package app.rating

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import instagram.video.downloader.story.saver.R

class AnimatedRateDialog(
    activity: FragmentActivity,
    val animated : Boolean
) : RateDialog(activity, R.layout.dialog_score_with_text) {

    var rotateAnimation: Animation? = null

    override fun setup() {
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_star)?.apply {
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    override fun onStart() {
        super.onStart()
        if (animated) {
            // Cancelling first resets any run left over from an earlier start before the star is
            // animated again.
            rotateAnimation?.cancel()
            findViewById<View>(R.id.iv5).startAnimation(rotateAnimation)
        }
    }

    override fun onStop() {
        super.onStop()
        rotateAnimation?.cancel()
    }

    override fun getEmptyStarRes() = R.mipmap.star_gray

}
