/*
 * Caches whether ServiceLocator.config reports enabled, treating a missing config as false.
 * refresh re-reads the value under the instance lock and updates the cache only when it differs.
 * On a change it posts true to liveStatus as a change signal, whichever direction the change went,
 * and it returns whether anything changed.
 */
package billing.status

import androidx.lifecycle.MutableLiveData
import app.service.ServiceLocator

class PremiumState {
    var cached: Boolean = ServiceLocator.config?.isEnabled() ?: false
    val liveStatus = MutableLiveData(false)

    @Synchronized
    fun refresh(): Boolean {
        val current = cached
        val updated = ServiceLocator.config?.isEnabled() ?: false
        val changed = updated != current
        if (changed) {
            cached = updated
            liveStatus.postValue(true)
        }
        return changed
    }
}
