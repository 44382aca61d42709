/*
 * Adds one to the stored error log count, starting from 0 when none is stored, in one atomic edit.
 */
package app.logstore

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

suspend fun increaseErrorLogCount() {
    getAppLogDataStore().edit { prefs ->
        val realKey = intPreferencesKey("error_log_count")
        val logCount = prefs[realKey] ?: 0
        prefs[realKey] = logCount + 1
    }

}
