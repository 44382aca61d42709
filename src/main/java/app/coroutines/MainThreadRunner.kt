package app.coroutines

import android.os.Looper
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MainThreadRunner {

    /**
     * Created on the first call made off the main thread, then shared by every later call.
     */
    private val mainScope = AtomicReference<CoroutineScope?>()

    /**
     * Executes task non blocking on Main (UI) thread.
     *
     * @param action the action to execute
     */
    fun runOnMainThread(action: () -> Unit) {
        // Off the main thread the action is posted and runs later, so the caller never waits for
        // it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            var scope: CoroutineScope
            // Reuse the shared scope or publish a new one exactly once.
            while (true) {
                val current = mainScope.get()
                if (current != null) {
                    scope = current
                    break
                }
                // If another thread publishes first, the scope built here is dropped and the loop
                // reuses the published one.
                scope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Main.immediate)
                if (mainScope.compareAndSet(null, scope)) {
                    break
                }
            }
            scope.launch(Dispatchers.Main) {
                action()
            }
        } else {
            // Already on the main thread, the action runs synchronously, before this call returns.
            action()
        }
    }
}
