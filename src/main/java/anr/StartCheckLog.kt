/*
 * Supplies the log text written when an ANR check starts.
 */
package anr

object StartCheckLog : () -> String {
    override fun invoke() = "CheckAnr:: startCheck: "
}
