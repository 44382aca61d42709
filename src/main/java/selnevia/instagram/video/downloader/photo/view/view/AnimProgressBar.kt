/*
 * Custom view that fills part of its width with the accent color in proportion to progress. The
 * fill starts from the left edge, or from the right edge when the default locale is right-to-left;
 * that direction is read once at construction. setProgress raises values below 33 to 33, shows the
 * view and keeps an endless 1.5-second animator running whose updates shift accentPosition and
 * redraw. At 100 or more, the view hides and the animator stops after 600 ms. Attaching resumes
 * the animator and detaching cancels it.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import instagram.video.downloader.story.saver.R
import java.util.Locale
import kotlin.math.max

/**
 * 进度条动画显示
 */
class AnimProgressBar(content: Context?, attr: AttributeSet?) : View(content, attr),
        ValueAnimator.AnimatorUpdateListener {

    /**
     * Reads the direction from Locale.getDefault(), not from the view's resolved layout direction,
     * so later locale changes are not picked up.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val locale = Locale.getDefault()
        layoutDir = TextUtils.getLayoutDirectionFromLocale(locale)

        lineStrokePaint.isAntiAlias = true
        lineStrokePaint.style = Paint.Style.FILL

        accentColor = resources.getColor(R.color.colorAccent)
    }

    private var mProgress = 0

    private val lineStrokePaint = Paint()
    private var accentColor = 0

    private var animator: ValueAnimator? = null

    /**
     * With LTR it moves by +10 per frame and resets to 10% of the width after passing the width.
     * With RTL it moves by -10 and resets to 90% once it goes negative.
     */
    private var accentPosition: Float = 0.toFloat()

    private var layoutDir: Int = 0


    internal val rect = Rect()

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below the fields;
     * moved above them, lineStrokePaint would still be null when init runs.
     */
    init {
        Matrix()
        init(attr, 0)
    }

    fun setProgress(progress: Int) {
        // Example: setProgress(10) stores 33 and setProgress(50) stores 50, so the fill is never
        // narrower than a third of the width.
        mProgress = max(progress, 33)
        if (mProgress < 100) {
            visibility = View.VISIBLE
        }
        invalidate()
        // A running animator is kept across calls; a new one is built only when none exists or the
        // old one has stopped.
        if (animator == null || animator!!.isRunning == false) {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0F, 100F)
            animator?.addUpdateListener(this)
            animator!!.repeatMode = ValueAnimator.RESTART
            animator!!.repeatCount = ValueAnimator.INFINITE
            animator!!.duration = 1500
            animator!!.interpolator = LinearInterpolator()
            animator?.start()
        }

        if (mProgress >= 100) {
            this.postDelayed({
                // Checked again after 600 ms, because a later call may have set progress below 100
                // and the bar must then stay visible.
                if (mProgress >= 100) {
                    visibility = View.GONE
                    animator?.cancel()
                }
            }, 600)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is null if setProgress was never called, so nothing starts then.
        if (animator?.isRunning == false && mProgress < 100) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Example: for a width of 200, this gives 20 for LTR and 180 for RTL.
        val normalAccentWidth = width * if (layoutDir == View.LAYOUT_DIRECTION_RTL) {
            0.9f
        } else {
            0.1f
        }
        val interSpace = if (layoutDir == View.LAYOUT_DIRECTION_RTL) {
            -10f
        } else {
            10f
        }
        if (layoutDir == View.LAYOUT_DIRECTION_RTL) {
            if (accentPosition < 0) {
                accentPosition = normalAccentWidth
            } else {
                accentPosition += interSpace
            }
        } else {
            if (accentPosition > width) {
                accentPosition = normalAccentWidth
            } else {
                accentPosition += interSpace
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.save()

        // Example: at progress 40 with width 200, LTR fills x 0 to 80 and RTL fills x 120 to 200.
        val fraction = 1F * mProgress / 100
        val start = if (layoutDir == View.LAYOUT_DIRECTION_RTL) width * (1 - fraction) else 0F
        val end = if (layoutDir == View.LAYOUT_DIRECTION_RTL) width * 1F else width * fraction
        rect.set(start.toInt(), 0, end.toInt(), height)
        // drawColor fills only the clipped rect, and restore removes the clip for later drawing.
        canvas?.clipRect(rect)
        canvas?.drawColor(accentColor)

        canvas?.restore()
    }
}
