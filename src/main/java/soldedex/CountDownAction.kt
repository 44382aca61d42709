/*
 * Wraps a latch as a callback; each call counts the latch down once.
 */
package soldedex

import java.util.concurrent.CountDownLatch

internal class CountDownAction(private val latch: CountDownLatch) : () -> Unit {
    override fun invoke() {
        latch.countDown()
    }
}
