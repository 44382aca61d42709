/*
 * Converts a ComplexColorCompat into a brush: null when it will not draw, a ShaderBrush when it
 * holds a shader, otherwise a SolidColor.
 */
package vector.drawable

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.core.content.res.ComplexColorCompat

internal object BrushFactory {
    @JvmStatic
    fun toBrush(brush: ComplexColorCompat): Brush? {
        return brush.takeIf { it.willDraw() }
            ?.run { shader?.let { ShaderBrush(it) } ?: SolidColor(Color(color)) }
    }
}
