/*
 * Gives access to the log preferences DataStore from any Context or, without one, through the
 * application context in AppContextHolder.
 */
package app.logstore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.synerix.android.appcontext.AppContextHolder

val Context.appLogDataStore by LogDataStoreConfig.appLogDataStoreDelegate

fun getAppLogDataStore(): DataStore<Preferences> = AppContextHolder.appContext.appLogDataStore
