/*
 * Runs the owner's multi-item preview for the stored task.
 */
package app.home

import task.DownloadTask2

class ShowTipsAction(
    private val owner: RecommendItemController,
    private val item: DownloadTask2
) : () -> Unit {
    override fun invoke() {
        owner.openMultiPreview(item)
    }
}
