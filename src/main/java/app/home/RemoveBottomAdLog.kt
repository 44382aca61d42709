/*
 * Supplies the log message written for VIP users before the dispatch runnable is posted.
 */
package app.home

object RemoveBottomAdLog : () -> String {
    override fun invoke() = "removeBottomAd: "
}
