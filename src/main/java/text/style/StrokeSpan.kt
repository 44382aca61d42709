package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

internal class StrokeSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        // Fill selects fill. Stroke switches to stroke and copies width, miter, join, cap and path
        // effect. Any other style leaves the paint untouched.
        when (val drawStyle = style) {
            Fill -> paint.style = Paint.Style.FILL
            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.width
                paint.strokeMiter = drawStyle.miter
                paint.strokeJoin = when {
                    // Codes 0, 1 and 2 map to miter, round and bevel. Unknown codes fall back to
                    // miter, as unknown caps fall back to butt.
                    drawStyle.join == StrokeJoin.Miter -> Paint.Join.MITER
                    drawStyle.join == StrokeJoin.Round -> Paint.Join.ROUND
                    drawStyle.join == StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when {
                    drawStyle.cap == StrokeCap.Butt -> Paint.Cap.BUTT
                    drawStyle.cap == StrokeCap.Round -> Paint.Cap.ROUND
                    drawStyle.cap == StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Applies the stroke's path effect, clearing any left from an earlier draw state.
                paint.pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
