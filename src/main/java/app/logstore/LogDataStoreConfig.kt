/*
 * Declares the single preferences DataStore, named "app_log_info", that backs the log storage.
 */
package app.logstore

import androidx.datastore.preferences.preferencesDataStore

object LogDataStoreConfig {

    val appLogDataStoreDelegate = preferencesDataStore(
        name = "app_log_info"
    )
}
