/*
 * Adapts a lambda into a TimedTask: each interval query runs the action and then returns -1.
 */
package app.task

/**
 * 执行 action 后返回 -1
 */
class LambdaTask(
    private val action: () -> Unit,
    tag: String,
    enabled: Boolean,
    name: String,
    onDevelop: Boolean
) : TimedTask(name, enabled) {
    override fun getInterval(): Long {
        action()
        return -1L
    }
}
