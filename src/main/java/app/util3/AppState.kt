/*
 * Holds a process-wide version name and last update time, starting empty and zero.
 */
package app.util3

object AppState {
    @Suppress("JoinDeclarationAndAssignment")
    @JvmField
    var versionName: String
    @JvmField
    var lastUpdateTime: Long = 0

    init {
        versionName = ""
    }
}
