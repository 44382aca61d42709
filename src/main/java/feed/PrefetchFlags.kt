package feed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Set when a screen opens a user's feed page, before that page starts.
 */
object PrefetchFlags {
    val justPrefetch = AtomicBoolean(false)
}
