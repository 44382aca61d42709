package text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import kotlin.math.roundToInt
import y0.h_2
import z0.r0_2

internal class ShaderSpan(
    val brush: r0_2,
    val alpha: Float,
) : CharacterStyle(), UpdateAppearance {

    var color: Long = h_2.d

    var shaderCache: Pair<h_2, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // NaN leaves the paint alpha unchanged. Otherwise the value is clamped and scaled, so 0.5
        // becomes 128 (127.5 rounds up).
        if (!alpha.isNaN()) {
            textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }
        val color = color
        // While color equals h_2.d, no shader is set. Otherwise the shader is rebuilt only when
        // the color differs from the cached one.
        if (color != h_2.d) {
            val shader = shaderCache?.takeIf { h_2.b(it.first.a_5, color) }?.second
                ?: brush.b(color)
            textPaint.shader = shader
            shaderCache = h_2(color) to shader
        }
    }
}
