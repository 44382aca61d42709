/*
 * Reads an int preference from the store's first snapshot, returning default when the key or
 * snapshot is missing.
 */
package datastore.ext

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

suspend fun DataStore<Preferences>.getInt(key: String, default: Int): Int {
    return data.firstOrNull()?.get(intPreferencesKey(key)) ?: default
}
