/*
 * A circular progress indicator drawn entirely in onDraw: a filled center disc, a full track ring,
 * a clockwise arc starting at the top, and a centered percentage label. The progress setter stores
 * the target, while animatedProgress is the value actually drawn. Each onDraw steps
 * animatedProgress one unit toward progress and schedules another frame 10 ms later until they
 * match. Colors, stroke width, text size and text style come from the RingProgressBar styleable,
 * read by index.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import instagram.video.downloader.story.saver.R

class RingProgressBar(context: Context, attrs: AttributeSet) : View(
    context, attrs
) {

    private var trackColor = ContextCompat.getColor(context, android.R.color.white)
    private var progressColor = ContextCompat.getColor(context, R.color.colorAccent)
    private var strokeWidth = 10
    private var textSize = 20
    private var textColor = ContextCompat.getColor(context, android.R.color.white)
    private var centerColor = 0x66000000

    private var textStyle: Int = 0
    var progress: Int = 0
        set(value) {
            // The first positive value after zero is drawn at once: from 0, setting 40 shows 40.
            // Otherwise an increase advances one step and lets onDraw continue (40 to 70 shows 41,
            // then climbs), and a decrease jumps straight down.
            if(value>0 && animatedProgress == 0){
                field = value
                animatedProgress = value
            }else{
                field = value
                if (value > animatedProgress) {
                    animatedProgress++
                } else {
                    animatedProgress = value
                }
            }
            postInvalidate()
        }
    private var animatedProgress = 0

    private lateinit var paint: Paint
    private val textBounds: Rect = Rect()
    private val arcBounds: RectF = RectF()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar)
        trackColor = attributes.getColor(0, trackColor)
        progressColor = attributes.getColor(1, progressColor)
        // The index-6 attribute is read with getColor and later passed to
        // Typeface.defaultFromStyle; the default is 0.
        textStyle = attributes.getColor(6, 0)
        strokeWidth = attributes.getDimension(3, dpToPx(10).toFloat()).toInt()
        textSize = attributes.getDimension(5, dpToPx(20).toFloat()).toInt()
        textColor = attributes.getColor(4, textColor)
        centerColor = attributes.getColor(2, centerColor)
        attributes.recycle()

        paint = Paint().apply {
            isAntiAlias = true
        }
    }

    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 is 27.5 + 0.5, giving 28px.
        return (dp.toFloat() * density + 0.5f).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both center coordinates and the arc bounds use width only, so the ring sits in a
        // width-by-width square at the top-left. Example: width 200 and stroke 10 give radius 95,
        // so the ring's stroke spans 90 to 100 from the center.
        val centerX = (width / 2).toFloat()
        val centerY = (width / 2).toFloat()
        val radius = (width / 2 - strokeWidth / 2).toFloat()

        //Draw CenterCircle
        paint.style = Paint.Style.FILL
        paint.color = centerColor
        paint.typeface = Typeface.defaultFromStyle(textStyle)
        paint.strokeWidth = 0F
        canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2F, paint)

        //Draw Background
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = trackColor
        canvas.drawCircle(centerX, centerY, radius, paint)

        //Draw ProgressArc
        arcBounds.set(
            (strokeWidth / 2).toFloat(),
            (strokeWidth / 2).toFloat(),
            (width - strokeWidth / 2).toFloat(),
            (width - strokeWidth / 2).toFloat()
        )
        paint.color = progressColor
        // Angle 270 is twelve o'clock, and the sweep uses integer math: 33 gives 11880 / 100 = 118
        // degrees.
        canvas.drawArc(arcBounds, 270f, (360 * animatedProgress / 100).toFloat(), false, paint)

        //Draw Text
        val text = "${(100 * animatedProgress / 100)}%"
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.textSize = textSize.toFloat()
        paint.strokeWidth = 0F
        textBounds.set(0, 0, 0, 0) // 重置 textBounds
        paint.getTextBounds(text, 0, text.length, textBounds)
        val x = (width / 2 - textBounds.width() / 2).toFloat()
        // Subtracting half of descent plus ascent centers the glyphs vertically on height / 2,
        // unlike the circle, which is centered on width / 2.
        val y = (height / 2).toFloat() - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, x, y, paint)

        // This self-scheduling redraw drives the animation; it stops once animatedProgress reaches
        // progress.
        if (animatedProgress != progress) {
            animatedProgress += if (animatedProgress < progress) 1 else -1
            postInvalidateDelayed(10)
        }
    }
}
