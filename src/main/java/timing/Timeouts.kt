/*
 * Shared flows stop five seconds after their last subscriber leaves.
 */
package timing

import kotlinx.coroutines.flow.SharingStarted

object Timeouts {
    val timeouts: SharingStarted = SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE)
}
