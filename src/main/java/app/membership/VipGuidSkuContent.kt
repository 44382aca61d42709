/*
 * Composable content object that holds one SKU's display values and passes them to SkuPriceInfo,
 * in the same order, when invoked; skuBean may be null.
 */
package app.membership

import selnevia.instagram.video.downloader.photo.member.model.SkuEqualsBean
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class VipGuidSkuContent(
    private val modifier: Modifier,
    private val sku: String,
    private val isSelected: Boolean,
    private val skuBean: SkuEqualsBean?,
    private val text: String,
    private val subText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SkuPriceInfo(modifier, sku, isSelected, skuBean, text, subText)
    }

}
