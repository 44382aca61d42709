/*
 * Selection callback that stores the chosen SKU in shared state before notifying onSelect, so the
 * state already holds it when onSelect runs.
 */
package app.membership

import androidx.compose.runtime.MutableState
import selnevia.instagram.video.downloader.photo.member.model.VipSkuWrapBean

internal class SkuSelectionHandler(
    private val onSelect: (VipSkuWrapBean) -> Unit,
    private val selected: MutableState<VipSkuWrapBean?>,
) : (VipSkuWrapBean) -> Unit {
    override fun invoke(it: VipSkuWrapBean) {
        selected.value = it
        onSelect.invoke(it)
    }
}
