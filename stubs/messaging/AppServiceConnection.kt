// Stands in for Firebase Messaging's in-app service connection (not served): only the pending
// request that soldedex.EventTaskListener finishes.
package messaging

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class AppServiceConnection {
    /** One intent handed to the messaging service; finish() completes its task. */
    class PendingRequest(val intent: Intent) {
        private val completion = TaskCompletionSource<Void?>()
        val task: Task<Void?> get() = completion.task

        fun finish() {
            completion.trySetResult(null)
        }
    }
}
