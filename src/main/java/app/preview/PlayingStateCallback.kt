/*
 * Casts its argument to Boolean and only logs it; null or a non-Boolean argument throws a cast
 * exception.
 */
package app.preview

import logging.Logger
import kotlin.jvm.internal.Lambda

object PlayingStateCallback : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(param1: Any?) {
        val isPlaying = param1 as Boolean
        Logger.log { "initView: is playing: $isPlaying" }
    }
}
