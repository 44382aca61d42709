/*
 * Clears countdown callbacks tied to an owner when that owner's lifecycle reaches ON_DESTROY, and
 * then unregisters itself. The owner is stored as Any but is cast to LifecycleOwner, so any other
 * type throws at that point.
 */
package selnevia.instagram.video.downloader.photo.util.countdown

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timer.CountdownTimer

class CountdownTimerObserver(private val owner: Any) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            CountdownTimer.removeCallbacks(owner, null)
            (owner as LifecycleOwner).lifecycle.removeObserver(this)
        }
    }

}
