package app.media.select

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.ViewPropertyAnimatorUpdateListener

/**
 * Shared animator listener:
 * mode 0 fades [showView] in while scaling the other view up to full size,
 * mode 1 cross-fades [showView] with the other view,
 * mode 2 forwards the update to a [ViewPropertyAnimatorUpdateListener].
 */
class AnimationUpdateListener : ValueAnimator.AnimatorUpdateListener {

    val mode: Int
    val showView: View
    val target: Any

    /**
     * Modes 0 and 1 keep the second view in target.
     */
    constructor(showView: View, otherView: View, mode: Int) {
        this.mode = mode
        this.showView = showView
        this.target = otherView
    }

    /**
     * Mode 2 keeps the listener in target and passes showView back to it.
     */
    constructor(updateListener: ViewPropertyAnimatorUpdateListener, view: View) {
        this.mode = 2
        this.target = updateListener
        this.showView = view
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val gridView = target as View
                // The cast needs the animator to produce Float values; any other type throws.
                val animatedValue = animator.animatedValue as Float
                showView.alpha = animatedValue
                // Scale runs from 0.82 at value 0 to 1.0 at value 1; for example, 0.5 gives 0.91.
                val scaleVal = 0.18f * animatedValue + 0.82f
                gridView.scaleX = scaleVal
                gridView.scaleY = scaleVal
            }
            1 -> {
                val hideView = target as View
                val animatedValue = animator.animatedValue as Float
                showView.alpha = animatedValue
                // The two alphas always add up to 1.
                hideView.alpha = 1 - animatedValue
            }
            else -> (target as ViewPropertyAnimatorUpdateListener).onAnimationUpdate(showView)
        }
    }
}
