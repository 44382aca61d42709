// Stand-in for the maker's ad SDK events (adevents, not served): what an ad tells its listener.
package adevents

object AdEvents {
    interface Listener {
        fun onDestroy()
    }
}
