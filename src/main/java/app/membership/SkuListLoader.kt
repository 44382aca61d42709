/*
 * Suspending task that copies the selected SKU into every bean's isSelected flag, and keeps
 * collecting until its coroutine is cancelled.
 */
package app.membership

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import selnevia.instagram.video.downloader.photo.member.model.VipSkuWrapBean

/**
 * Keeps the selected flag of every SKU in sync with the currently selected item.
 */
internal class SkuListLoader(
    private val skus: State<List<VipSkuWrapBean>>,
    private val selectedRes: MutableState<VipSkuWrapBean?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selectedIndexFlow =
            snapshotFlow {
                // This is re-evaluated whenever either state changes, and the equals-based indexOf
                // gives -1 for a null or unlisted selection. For example, with three SKUs and the
                // second selected the index is 1, so the flags become false, true, false.
                skus.value.indexOf(selectedRes.value)
            }

        // Dropping -1 leaves the earlier flags untouched, and an index equal to the last one is
        // not applied again.
        selectedIndexFlow.filter { it >= 0 }
            .distinctUntilChanged()
            .collect { selectedIndex: Int ->
                skus.value.forEachIndexed { index, vipSkuWrapBean ->
                    vipSkuWrapBean.isSelected = index == selectedIndex
                }
            }
    }
}
