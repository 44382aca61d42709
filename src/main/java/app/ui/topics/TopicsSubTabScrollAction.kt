/*
 * Selects a sub-type, then scrolls the controller's list so that sub-type's index appears at the
 * stored pixel offset.
 */
package app.ui.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

class TopicsSubTabScrollAction(
    private val owner: TopicsTabController,
    private val position: Int
) : (TopicsSubType) -> Unit {
    override fun invoke(it: TopicsSubType) {
        owner.selectSubType(it)
        val selectedPosition = owner.selectedType?.subTypeList?.indexOf(it) ?: -1
        val maxPos = owner.selectedType?.subTypeList?.size ?: 0
        // Clamps the index into 0..size; a sub-type missing from the list gives -1, which becomes
        // 0.
        val tp = if (selectedPosition > maxPos) maxPos else selectedPosition
        val pos = if (tp < 0) 0 else tp
        owner
            .layoutManager
            ?.scrollToPositionWithOffset(pos, position)
    }
}
