package push

import app.push.TaskErrorMessage
import app.push.TokenMessage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.Logger2

/**
 * Result of FirebaseMessaging.getToken at start-up: the token, or why it failed, goes to the log.
 */
object TokenCompleteListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Logger2.log(TaskErrorMessage(task))
            return
        }
        Logger2.log(TokenMessage(task.result ?: ""))
    }
}
