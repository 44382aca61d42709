package text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

internal class ShaderSpan(
    val brush: ShaderBrush,
    val alpha: Float,
) : CharacterStyle(), UpdateAppearance {

    var color: Size = Size.Unspecified

    var shaderCache: Pair<Size, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // NaN leaves the paint alpha unchanged. Otherwise the value is clamped and scaled, so 0.5
        // becomes 128 (127.5 rounds up).
        if (!alpha.isNaN()) {
            textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }
        val color = color
        // While color is Size.Unspecified, no shader is set. Otherwise the shader is rebuilt only when
        // the color differs from the cached one.
        if (color != Size.Unspecified) {
            val shader = shaderCache?.takeIf { it.first == color }?.second
                ?: brush.createShader(color)
            textPaint.shader = shader
            shaderCache = color to shader
        }
    }
}
