package ui.text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

/**
 * Foreground drawn with a shader brush; alpha NaN means the brush's own alpha.
 */
data class BrushStyle(val value: ShaderBrush, override val alpha: Float) : TextForegroundStyle {
    override val color: Color
        get() = Color.Unspecified

    override val brush: Brush
        get() = value
}
