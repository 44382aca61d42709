/*
 * Lazy log-message builder that reports a sub-tab position.
 */
package app.ui.topics

class RefreshSubTabPosLog(
    private val position: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return "refreshSubTabPage: curPosition: $position"
    }
}
