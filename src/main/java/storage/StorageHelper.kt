/*
 * Finds secondary storage volume roots and keeps track of the user's chosen save location.
 * findVolumeRoot builds and caches the volume roots from the app's external files dirs.
 * lacksWriteAccess uses those roots to choose between a direct file check and a check on a stored
 * document-tree URI. The save choice is kept both in memory and in the "common_sp" preferences.
 * appContext must be set before getSavedPath, saveUserChoice or the first getSavedRootPath call.
 */
package storage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.DocumentsContract
import android.util.Log
import java.io.File
import java.io.IOException
import androidx.documentfile.provider.DocumentFile

object StorageHelper {

    @SuppressLint("StaticFieldLeak")
    var appContext: Context? = null

    private var savedPath: String? = null
    val externalDirs = arrayListOf<String>()

    // Lazily resolves the second volume path reported by StorageManager's hidden getVolumePaths().
    private val savedPathLazy: Lazy<String?> = lazy {
        // lazy caches the first result, so a null appContext at first access keeps this null for
        // the whole process.
        val context = appContext ?: return@lazy null
        val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val paths = try {
            val m = sm.javaClass.getMethod("getVolumePaths")
            m.invoke(sm) as? Array<String>
        } catch (e: Exception) {
            null
        }
        // getOrNull(1) yields null when fewer than two paths are reported.
        paths?.getOrNull(1)
    }

    fun lacksWriteAccess(context: Context, targetPath: String): Boolean {
        val targetFile = File(targetPath)

        if (!targetFile.canWrite()) {
            val finder1 = findVolumeRoot(targetFile, context)
            if (finder1 != null) {
                // Raw document file for a path on a detected volume root
                val rawFile = if (findVolumeRoot(targetFile, context) != null) DocumentFile.fromFile(targetFile) else null
                if (rawFile == null || rawFile.canWrite()) {
                    return true
                }
            } else {
                // For a path off the detected volumes, a tree URI stored under the path itself as
                // the key decides access; a missing URI counts as lacking access.
                val prefs = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                val uriString = prefs.getString(targetPath, "")
                if (uriString.isNullOrEmpty()) {
                    return true
                } else {
                    val uri = Uri.parse(uriString)
                    // The tree URI is turned into its root document URI so that DocumentFile can
                    // report canWrite; the !! throws if fromTreeUri returns null.
                    val docUri = DocumentsContract.buildDocumentUriUsingTree(
                        uri,
                        DocumentsContract.getTreeDocumentId(uri)
                    )
                    // Tree document for the URI stored for this path
                    if (!DocumentFile.fromTreeUri(context, docUri)!!.canWrite()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Checks the reflected second volume path, not the user's saved choice.
     */
    fun hasSavedPath(): Boolean {
        return getSavedRootPath().isNullOrEmpty() == false
    }

    fun getSavedPath(): String? {
        // The in-memory choice wins; a null or empty value falls back to the stored preference.
        if (!savedPath.isNullOrEmpty()) {
            return savedPath
        } else {
            return appContext!!.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getString("user_choose_save_state", null)
        }
    }

    fun findVolumeRoot(file: File, context: Context): String? {
        // externalDirs is filled only on the first call and reused afterwards, so volumes mounted
        // later are not added.
        val ex2 = if (externalDirs.size > 0) {
            externalDirs.toTypedArray<String>()
        } else {
            for (externalFilesDir: File? in context.getExternalFilesDirs("external")) {
                if ((externalFilesDir != null) && (externalFilesDir != context.getExternalFilesDir("external"))) {
                    // Example: /storage/ABCD-1234/Android/data/pkg/files/external is cut to
                    // /storage/ABCD-1234.
                    val androidIndex = externalFilesDir.absolutePath.indexOf("/Android/data")
                    if (androidIndex < 0) {
                        Log.w("a", "Unexpected external file dir: " + externalFilesDir.absolutePath)
                    } else {
                        // Volume root; canonicalized when possible
                        val canonicalPath = externalFilesDir.absolutePath.substring(0, androidIndex)
                        val internalDir = try {
                            File(canonicalPath).canonicalPath
                        } catch (e: IOException) {
                            canonicalPath
                        }
                        externalDirs.add(internalDir)
                    }
                }
            }
            if (externalDirs.isEmpty()) {
                externalDirs.add("/storage/sdcard1")
            }
            externalDirs.toTypedArray<String>()
        }
        try {
            var i = 0
            val size = ex2.size
            while (i < size) {
                // Each root is tested in order as a string prefix of the canonical path; an
                // IOException ends the search with null.
                if (file.getCanonicalPath()
                        .startsWith(ex2[i])
                ) {
                    return ex2[i]
                }
                i = i + 1
            }
        } catch (e: IOException) {
        }
        return null
    }

    fun getSavedRootPath(): String? {
        return savedPathLazy.value
    }

    // 取sdcard的访问权intent
    fun createTreeAccessIntent(context: Activity): Intent {
        val stoVol: StorageVolume?
        var intent: Intent? = null
        if (Build.VERSION.SDK_INT >= 24) {
            // getSavedRootPath()!! throws when no second volume was found.
            stoVol = context.getSystemService(StorageManager::class.java)!!
                .getStorageVolume(File(getSavedRootPath()!!))
            intent = stoVol?.createAccessIntent(null)
        }

        if (intent == null) {
            intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        }

        // On API 29+ the action is forced to ACTION_OPEN_DOCUMENT_TREE, even on an intent from
        // createAccessIntent.
        if (Build.VERSION.SDK_INT >= 29) {
            intent!!.action = Intent.ACTION_OPEN_DOCUMENT_TREE
        }

        return intent!!
    }

    /**
     * The memory value updates at once and apply persists it asynchronously; null removes the key.
     */
    fun saveUserChoice(path: String?) {
        savedPath = path
        appContext!!.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .edit()
            .putString("user_choose_save_state", savedPath)
            .apply()
    }
    
}
