/*
 * Zero-argument function that builds the failed-task log line, including the Task's exception,
 * only when invoked.
 */
package app.push

import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Lambda

class TaskErrorMessage(val task: Task<String>) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return "Firebase:: initCloudMessaging: getInstanceId failed ${task.exception}"
    }
}
