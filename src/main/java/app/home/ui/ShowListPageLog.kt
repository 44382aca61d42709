/*
 * Supplies a fixed log line for showing the list page.
 */
package app.home.ui

object ShowListPageLog : () -> String {
    override fun invoke(): String {
        return "showListPage: "
    }
}
