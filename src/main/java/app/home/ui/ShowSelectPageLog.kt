/*
 * Supplies a fixed log line for showing the select page.
 */
package app.home.ui

object ShowSelectPageLog : () -> String {
    override fun invoke(): String {
        return "showSelectPage: "
    }
}
