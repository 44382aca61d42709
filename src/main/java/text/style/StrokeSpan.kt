package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import b1.h_2
import b1.k_2
import b1.l_2
import z0.x0_2
import z0.y0_2

internal class StrokeSpan(val style: h_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        // k_2.a selects fill. l_2 switches to stroke and copies width, miter, join and cap. Any
        // other style leaves the paint untouched.
        when (val drawStyle = style) {
            k_2.a -> paint.style = Paint.Style.FILL
            is l_2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.a_5
                paint.strokeMiter = drawStyle.b
                paint.strokeJoin = when {
                    // Codes 0, 1 and 2 map to miter, round and bevel. Unknown codes fall back to
                    // miter, as unknown caps fall back to butt.
                    y0_2.a(drawStyle.d, 0) -> Paint.Join.MITER
                    y0_2.a(drawStyle.d, 1) -> Paint.Join.ROUND
                    y0_2.a(drawStyle.d, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when {
                    x0_2.a(drawStyle.c, 0) -> Paint.Cap.BUTT
                    x0_2.a(drawStyle.c, 1) -> Paint.Cap.ROUND
                    x0_2.a(drawStyle.c, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect left on the paint from an earlier draw state.
                paint.pathEffect = null
            }
        }
    }
}
