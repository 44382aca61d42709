package ui.text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Foreground style of text.
 */
sealed interface TextForegroundStyle {
    /**
     * Interface holder for color. Must be implemented by all subclasses of [TextForegroundStyle].
     */
    val color: Color

    /**
     * Interface holder for alpha. Must be implemented by all subclasses of [TextForegroundStyle].
     */
    val alpha: Float

    /**
     * Interface holder for [Brush]. Must be implemented by all subclasses of [TextForegroundStyle].
     */
    val brush: Brush?

    /**
     * Merge this [TextForegroundStyle] with [other], with [other] taking precedence. When both
     * are brush styles, a NaN alpha in [other] is replaced by the alpha of this style.
     */
    fun merge(other: TextForegroundStyle): TextForegroundStyle {
        // Brush styles win in either direction. An Unspecified other falls back to this only when
        // neither style is a brush.
        return when {
            other is BrushStyle && this is BrushStyle -> {
                // If other alpha is NaN and this alpha is 0.5, the merged brush gets alpha 0.5.
                BrushStyle(
                    other.value,
                    other.alpha.let { if (it.isNaN()) this.alpha else it }
                )
            }
            other is BrushStyle && this !is BrushStyle -> {
                other
            }
            other !is BrushStyle && this is BrushStyle -> {
                this
            }
            else -> {
                other.takeOrElse { this }
            }
        }
    }

    /**
     * Returns this unless it is Unspecified. The fallback lambda runs only in that case.
     */
    fun takeOrElse(other: () -> TextForegroundStyle): TextForegroundStyle = if (this != Unspecified) {
        this
    } else {
        other()
    }

    /**
     * The fallback interface when no foreground style has been specified.
     */
    object Unspecified : TextForegroundStyle {
        override val color: Color
            get() = Color.Unspecified

        override val alpha: Float
            get() = Float.NaN

        override val brush: Brush?
            get() = null
    }
}
