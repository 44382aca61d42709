/*
 * Composable content object that renders SkuList with the stored modifier and selection callback
 * once composition invokes it.
 */
package app.membership

import selnevia.instagram.video.downloader.photo.member.model.VipSkuWrapBean
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SkuListContent(
    private val modifier: Modifier,
    private val onSelect: (VipSkuWrapBean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = SkuList(modifier, onSelect)

}
