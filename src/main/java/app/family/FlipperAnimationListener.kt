/*
 * When each flipper in-animation ends, calls show on the FamilyAdView holder at the displayed
 * child's index, and skips indexes that have no holder.
 */
package app.family

import android.view.animation.Animation
import android.widget.ViewFlipper

class FlipperAnimationListener(
    private val flipper: ViewFlipper,
    private val adView: FamilyAdView
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        flipper.displayedChild.also {
            adView.holders.getOrNull(it)?.show()
        }
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
