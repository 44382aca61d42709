/*
 * Base for named scheduled tasks, with an enabled flag, a last-run time, a callback and an
 * interval supplied by subclasses.
 */
package app.task

/**
 * 定时任务基类
 */
abstract class TimedTask(val name: String, val enabled: Boolean) {

    var lastRun = -1L

    var callback: TaskCallback? = null

    override fun toString(): String {
        return "$name"
    }

    abstract fun getInterval(): Long
}
