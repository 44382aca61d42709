/*
 * Runs when the finishing animation ends. It pushes a final progress of exactly 1f with the
 * current status, tries the delayed report, then sets animationDone so later ad-complete and
 * timeout events are ignored.
 */
package ads.parse

import android.animation.Animator
import logging.Logger2

class AnimationEndListener(val owner: ParseAdProgressController) : Animator.AnimatorListener {
  override fun onAnimationEnd(animation: Animator) {
    Logger2.log { "ParseAdTT:: finish: onEnd" }
    owner.progressListener(1f, owner.status)
    owner.triggerDelayedReport()
    owner.animationDone = true
  }

  override fun onAnimationCancel(animation: Animator) = Unit
  override fun onAnimationRepeat(animation: Animator) = Unit
  override fun onAnimationStart(animation: Animator) = Unit
}
