/*
 * Holds one brush, several colors and two Int values, each in its own Compose mutableStateOf
 * holder seeded from the matching constructor argument. The public properties read and write the
 * holder's value, so a Composable that reads a property recomposes after that property changes.
 * The setters are internal, so only code in the same module can change the scheme. @Keep stops
 * shrinkers from removing or renaming the class.
 */
package selnevia.instagram.video.downloader.photo.compose

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Keep
class MemberColorScheme(
    cardBg: Brush,
    checkboxColor: Color,
    buttonBgColor: Color,
    arrowIcon: Int,
    iconTintColor: Color,
    skuSelectedColor: Color,
    skuSelectedCheckbox: Int,
    continueButtonColor: Color
) {
    /**
     * These holders are the only storage, because the properties have no backing fields, so the
     * mixed order of holders and properties in this class has no effect on initialization.
     */
    private val memberCenterCardBgState = mutableStateOf(cardBg)
    private val vipGuidContinueButtonColorState = mutableStateOf(continueButtonColor)

    var vipGuidContinueButtonColor: Color
        /**
         * Assigning to value, not replacing the holder, is what notifies readers, and every setter
         * below follows this pattern.
         */
        internal set(v) {
            vipGuidContinueButtonColorState.value = v
        }
        get() = vipGuidContinueButtonColorState.value

    private val vipGuidSkuSelectedColorState = mutableStateOf(skuSelectedColor)

    var memberCenterCardBg: Brush
        internal set(v) {
            memberCenterCardBgState.value = v
        }
        get() = memberCenterCardBgState.value

    var vipGuidSkuSelectedColor: Color
        internal set(v) {
            vipGuidSkuSelectedColorState.value = v
        }
        get() = vipGuidSkuSelectedColorState.value

    private val vipGuidIconTintColorState = mutableStateOf(iconTintColor)

    var vipGuidIconTintColor: Color
        internal set(v) {
            vipGuidIconTintColorState.value = v
        }
        get() = vipGuidIconTintColorState.value

    private val memberCenterArrowIconState = mutableStateOf(arrowIcon)

    var memberCenterArrowIcon: Int
        internal set(v) {
            memberCenterArrowIconState.value = v
        }
        get() = memberCenterArrowIconState.value

    private val memberCenterCheckboxColorState = mutableStateOf(checkboxColor)

    var memberCenterCheckboxColor: Color
        internal set(v) {
            memberCenterCheckboxColorState.value = v
        }
        get() = memberCenterCheckboxColorState.value

    private val vipGuidSkuSelectedCheckboxState = mutableStateOf(skuSelectedCheckbox)
    private val memberCenterButtonBgColorState = mutableStateOf(buttonBgColor)

    var vipGuidSkuSelectedCheckbox: Int
        internal set(v) {
            vipGuidSkuSelectedCheckboxState.value = v
        }
        get() = vipGuidSkuSelectedCheckboxState.value

    var memberCenterButtonBgColor: Color
        internal set(v) {
            memberCenterButtonBgColorState.value = v
        }
        get() = memberCenterButtonBgColorState.value
}
