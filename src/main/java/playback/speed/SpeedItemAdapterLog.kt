/*
 * Returns, when invoked, the log text for a selected speed item.
 */
package playback.speed

import kotlin.jvm.internal.Lambda

class SpeedItemAdapterLog(private val it: SpeedItem) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return "SpeedItemAdapter: it: $it"
    }
}
