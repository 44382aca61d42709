/*
 * Deletes the external cache and external files directories, then clears all WebView storage
 * through WebStorage. Each stage catches its own exceptions, so a failed file deletion still lets
 * the WebView data be cleared.
 */
package app.storage

import android.content.Context
import app.subscription.AppInitializer

class CacheCleaner : AppInitializer {

    override fun initialize(context: Context) {
        try {
            // Clean external cache
            context.externalCacheDir?.let { dir ->
                if (dir.exists() && dir.isDirectory) dir.deleteRecursively()
            }

            // Clean external files
            context.getExternalFilesDir(null)?.let { dir ->
                 if (dir.exists() && dir.isDirectory) dir.deleteRecursively()
            }
        } catch (e: Exception) {
            // Ignore
        }

        try {
            android.webkit.WebStorage.getInstance().deleteAllData()
        } catch (e: Exception) {
            // Ignore
        }
    }
}
