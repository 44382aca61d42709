/*
 * Removes the stored error log count, so the next increase starts again from 0.
 */
package app.logstore

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

suspend fun resetErrorLogCount() {
    getAppLogDataStore().edit { prefs ->
        val key = intPreferencesKey("error_log_count")
        prefs.remove(key)
    }
}
