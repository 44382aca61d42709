/*
 * Receives each animation frame for ParseAdProgressController. Kind 0 serves the closing animation
 * and only pushes progress. Kind 1 serves the first animation and also checks for the report, the
 * timeout and the status switch.
 */
package ads.parse

import android.animation.ValueAnimator
import android.os.SystemClock
import logging.Logger2

class ProgressUpdateListener(
  val updateKind: Int,
  val owner: ParseAdProgressController
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    if (updateKind == 0) {
      val progress = animation.animatedValue as Float
      owner.progress = progress
      owner.progressListener(progress, owner.status)
      return
    }

    val progress = animation.animatedValue as Float
    owner.progress = progress
    owner.progressListener(progress, owner.status)
    owner.triggerDelayedReport()
    // Once the nominal duration has passed, timedOut is set even if finish returns early because
    // the parse hasn't finished, so this branch does not fire again.
    if (SystemClock.elapsedRealtime() - owner.startTime >= owner.duration && !owner.animationDone && !owner.timedOut && !owner.adCompleted) {
      Logger2.log { "ParseAdTT:: timeOut: " }
      owner.timedOut = true
      owner.finish()
    }

    if (owner.status == ParseAdProgressController.STATUS_TWO) {
      val specialTime = SystemClock.elapsedRealtime()
      // The stage-two span is whatever remains of duration after thresholdTime. With start 0,
      // threshold 3000 and duration 9000, the span is 6000 and the switch happens after 7000.
      val twoThreeDuration = owner.duration - (owner.thresholdTime - owner.startTime)
      val toThreeTime = owner.thresholdTime + (twoThreeDuration * 2f / 3f).toLong()
      Logger2.log { "ParseAdTT:: checkToStatusThree: twoThreeDuration: $twoThreeDuration, toThreeTime: $toThreeTime" }
      if (specialTime > toThreeTime) {
        Logger2.log { "ParseAdTT:: checkToStatusThree: switch STATUS_THREE" }
        owner.status = ParseAdProgressController.STATUS_THREE
      }
    }
  }
}
