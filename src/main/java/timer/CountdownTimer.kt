package timer

import selnevia.instagram.video.downloader.photo.util.countdown.CountdownCallbackWrapper

/** The countdown callbacks of each owner (an activity or fragment), each under a tag. */
object CountdownTimer {
    private val callbacks = HashMap<Any, MutableList<CountdownCallbackWrapper>>()

    /**
     * Stops and drops the owner's callbacks with the given tag, or all of them when tag is null.
     */
    @Synchronized
    fun removeCallbacks(owner: Any, tag: String?) {
        val list = callbacks[owner] ?: return
        val removed = list.filter { tag == null || it.tag == tag }
        removed.forEach { it.running = false }
        list.removeAll(removed)
        if (list.isEmpty()) callbacks.remove(owner)
    }
}
