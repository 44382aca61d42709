package billing.status

import androidx.lifecycle.u_2
import app.service.ServiceLocator

class PremiumState {
    var cached: Boolean = ServiceLocator.config?.isEnabled() ?: false
    val liveStatus = u_2(false)

    /**
     * Returns true only when the enabled flag flipped. liveStatus is set to true on a flip in
     * either direction.
     */
    @Synchronized
    fun refresh(): Boolean {
        val current = cached
        val updated = ServiceLocator.config?.isEnabled() ?: false
        val changed = updated != current
        if (changed) {
            cached = updated
            liveStatus.k(true)
        }
        return changed
    }
}
