/*
 * Logs the data returned by the report call; reading task.result requires a completed, successful
 * task.
 */
package soldedex

import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

class ReportResultLog(val task: Task<HttpsCallableResult>) : () -> Any {

    override fun invoke(): Any {
        return "reportParserError: task.data: ${task.result?.data}"
    }
}
