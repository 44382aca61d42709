/*
 * Wraps a billing SkuDetails with selection and display extras held as Compose state. isSelected,
 * equalsValue and typeValue are writable, so any UI that reads them recomposes when they change.
 */
package selnevia.instagram.video.downloader.photo.member.model

import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.android.billingclient.api.SkuDetails

@Keep
class VipSkuWrapBean(
    sku: SkuDetails, isSelected: Boolean,
    equalsValue: SkuEqualsBean? = null,
    typeValue: Int? = null,
    fakeOriginPrice: String? = null,
) {
    val sku by mutableStateOf(sku)
    var isSelected by mutableStateOf(isSelected)
    var equalsValue by mutableStateOf(equalsValue)
    var typeValue by mutableStateOf(typeValue)
    /**
     * Stays null unless passed in, and cannot change after construction.
     */
    val fakeOriginPrice by mutableStateOf(fakeOriginPrice)
}
