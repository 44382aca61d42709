/*
 * Starts a background check of the app's online version. It builds a callback that only logs the
 * fetched status and installs the Firebase instance ID as VersionController's UUID source. It then
 * runs FetchOnlineVersionTask with the local version name and the package name. The fetch is
 * launched on GlobalScope, so invokeSuspend returns at once and the work is not tied to any
 * lifecycle.
 */
package util2

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.versioncontrol.FetchOnlineVersionTask
import app.versioncontrol.UuidProvider
import app.versioncontrol.VersionCallback
import app.versioncontrol.VersionController

class OnlineVersionFetch(
    val context: Context,
    val localVersionRef: Ref.ObjectRef<String>
) {
    fun invokeSuspend() {
        val appContext = context.applicationContext
        // The local version name is read from the shared reference at call time, not when this
        // object is built.
        val versionName = localVersionRef.element
        val callback = object : VersionCallback {

            // Returns the online flag unchanged as its result.
            override fun handleCachedVersion(
                versionName: String,
                packageName: String,
                isVersionOnline: Boolean
            ): Boolean = isVersionOnline

            override fun onVersionFetched(
                versionName: String,
                packageName: String,
                isVersionOnline: Boolean
            ) {
                Logger2.instance.log { "isVersionOnline: $isVersionOnline" }
            }

            // Fetch errors are ignored.
            override fun onFetchError(exception: Exception) {
            }
        }
        val uuidProvider = object : UuidProvider {
            override val id: String
                get() = FirebaseInstanceId.getInstance().id
        }
        // Set before the task is created, replacing any provider assigned earlier on
        // VersionController.
        VersionController.uuidProvider = uuidProvider
        val taskCoroutine =
            FetchOnlineVersionTask(versionName, appContext, callback, "instagram.video.downloader.story.saver")
        GlobalScope.launch { taskCoroutine.fetch() }
    }
}
