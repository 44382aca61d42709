/*
 * Builds the reload log line from the posts only when invoked.
 */
package app.home.ui

import app.ins.model.InsPostData

class ReloadDataLog(
    val items: List<InsPostData>
) : () -> String {
    override fun invoke(): String {
        return "reloadExploreData: list: $items"
    }
}
