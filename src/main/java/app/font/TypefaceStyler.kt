/*
 * Decides whether a loaded Android Typeface needs synthetic bold or italic to meet a requested
 * weight and style. It then builds the styled typeface, using style flags when SDK_INT is below 28
 * and an exact weight otherwise.
 */
package app.font

import android.graphics.Typeface
import android.os.Build

object TypefaceStyler {

    /**
     * Synthesizes bold and/or italic on a loaded typeface when the font does not match the requested weight or style.
     */
    @JvmStatic
    fun synthesizeStyle(
        flags: Int,
        typeface: Any,
        font: FontHandle,
        requestedWeight: FontWeight,
        requestedStyle: Int
    ): Any {
        // Non-Typeface values are returned unchanged.
        if (typeface !is Typeface) {
            return typeface
        }
        // Weight is synthesized only if hasStyle passes for 1 or 2, the font weight is below
        // SemiBold and the request is SemiBold or heavier. For example, font 400 with request 700
        // qualifies, but font 600 with request 700 does not.
        val shouldSynthesizeWeight = (hasStyle(flags, 1) || hasStyle(flags, 2)) &&
                font.weight != requestedWeight &&
                requestedWeight >= FontWeight.syntheticBoldWeight && font.weight < FontWeight.syntheticBoldWeight
        val shouldSynthesizeStyle = (hasStyle(flags, 1) || hasStyle(flags, 3)) &&
                !matches(requestedStyle, font.style)
        if (!shouldSynthesizeStyle && !shouldSynthesizeWeight) {
            return typeface
        }
        return if (Build.VERSION.SDK_INT < 28) {
            val style = toTypefaceStyle(
                shouldSynthesizeWeight,
                shouldSynthesizeStyle && matches(requestedStyle, 1)
            )
            Typeface.create(typeface, style)
        } else {
            val synthesizeWeight = if (shouldSynthesizeWeight) requestedWeight.weight else font.weight.weight
            val synthesizeItalic = if (shouldSynthesizeStyle) {
                matches(requestedStyle, 1)
            } else {
                matches(font.style, 1)
            }
            TypefaceApi.impl.synthesize(typeface, synthesizeWeight, synthesizeItalic)
        }
    }
}
