// Stands in for Glide's bitmap transformations (com.bumptech.glide.load.resource.bitmap: BitmapTransformation,
// TransformationUtils, CenterCrop, CircleCrop, RoundedCorners, GranularRoundedCorners): each draws the loaded
// bitmap into a new one of the target size with a bitmap shader.
package com.bumptech.glide.load.resource.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.request.target.Target
import java.nio.ByteBuffer
import java.security.MessageDigest

abstract class BitmapTransformation : Transformation<Bitmap> {
    override fun transform(context: Context, resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        transform(
            BitmapPool.NEW, resource,
            if (outWidth == Target.SIZE_ORIGINAL) resource.width else outWidth,
            if (outHeight == Target.SIZE_ORIGINAL) resource.height else outHeight
        )

    protected abstract fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap
}

object TransformationUtils {
    /** Scales [src] so that it covers [width] x [height] and draws it through [paint] (shader set here), centred. */
    private fun draw(pool: BitmapPool, src: Bitmap, width: Int, height: Int, shape: (Canvas, Paint) -> Unit): Bitmap {
        val scale = maxOf(width.toFloat() / src.width, height.toFloat() / src.height)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - src.width * scale) / 2f, (height - src.height * scale) / 2f)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        paint.shader = BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }
        val out = pool.get(width, height, Bitmap.Config.ARGB_8888)
        shape(Canvas(out), paint)
        return out
    }

    @JvmStatic
    fun centerCrop(pool: BitmapPool, inBitmap: Bitmap, width: Int, height: Int): Bitmap =
        if (inBitmap.width == width && inBitmap.height == height) inBitmap
        else draw(pool, inBitmap, width, height) { c, p -> c.drawRect(0f, 0f, width.toFloat(), height.toFloat(), p) }

    @JvmStatic
    fun circleCrop(pool: BitmapPool, inBitmap: Bitmap, destWidth: Int, destHeight: Int): Bitmap {
        val size = minOf(destWidth, destHeight)
        return draw(pool, inBitmap, size, size) { c, p -> c.drawCircle(size / 2f, size / 2f, size / 2f, p) }
    }

    @JvmStatic
    fun roundedCorners(pool: BitmapPool, inBitmap: Bitmap, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): Bitmap =
        draw(pool, inBitmap, inBitmap.width, inBitmap.height) { c, p ->
            val radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            c.drawPath(Path().apply { addRoundRect(RectF(0f, 0f, inBitmap.width.toFloat(), inBitmap.height.toFloat()), radii, Path.Direction.CW) }, p)
        }
}

private fun MessageDigest.key(name: String, vararg values: Float) {
    update(name.toByteArray())
    values.forEach { update(ByteBuffer.allocate(4).putFloat(it).array()) }
}

class CenterCrop : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int) =
        TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.key(javaClass.name)
}

class CircleCrop : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int) =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.key(javaClass.name)
}

/** Rounds all four corners by [roundingRadius] pixels. */
class RoundedCorners(private val roundingRadius: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val r = roundingRadius.toFloat()
        return TransformationUtils.roundedCorners(pool, toTransform, r, r, r, r)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.key(javaClass.name, roundingRadius.toFloat())
}

/** Rounds each corner by its own radius in pixels. */
class GranularRoundedCorners(
    private val topLeft: Float, private val topRight: Float, private val bottomRight: Float, private val bottomLeft: Float
) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int) =
        TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.key(javaClass.name, topLeft, topRight, bottomRight, bottomLeft)
}

/** Scales the bitmap down or up so that it fits inside the target size, keeping its aspect ratio. */
class FitCenter : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scale = minOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val width = maxOf(1, (toTransform.width * scale).toInt())
        val height = maxOf(1, (toTransform.height * scale).toInt())
        return if (width == toTransform.width && height == toTransform.height) toTransform
        else Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.key(javaClass.name)
}
