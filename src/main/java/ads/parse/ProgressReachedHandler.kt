package ads.parse

import app.embed.HostHooks
import logging.Logger2

/**
 * Forwards each progress step to SoldeDex's progress callback. When progress is exactly 1f, which
 * AnimationEndListener passes literally, it also runs the host callback, provided the host is a
 * SoldeDex.Host.
 */
object ProgressReachedHandler : ((Float, Int) -> Unit) {
  override operator fun invoke(progress: Float, step: Int) {
    Logger2.log { "ParseAdTT:: InsParseAdInterpolator: process: $progress, step: $step" }
    SoldeDex.instance.onProgress?.invoke(progress, step)
    if (progress == 1f) {
      (HostHooks.instance as? SoldeDex.Host)?.callback?.invoke()
    }
  }
}
