/*
 * Singleton log message for the destroy step; its text never changes.
 */
package browser

object DestroyLog : () -> String {
    override fun invoke(): String {
        return "Browser:: destroy: "
    }
}
