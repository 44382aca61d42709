/*
 * Logs the class of the task's result, so invoke it only after the task succeeds.
 */
package soldedex

import com.google.android.gms.tasks.Task

class ParseTaskLog(val task: Task<Map<*, *>>) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: parseInner: task: ${task.result.javaClass}"
    }
}
