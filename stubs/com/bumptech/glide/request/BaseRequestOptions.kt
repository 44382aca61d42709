// Stands in for Glide's com.bumptech.glide.request.BaseRequestOptions: the options a load is made with
// (placeholder, error image, transformations, disk cache, size), shared by RequestOptions and RequestBuilder.
package com.bumptech.glide.request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter

@Suppress("UNCHECKED_CAST")
abstract class BaseRequestOptions<T : BaseRequestOptions<T>> {
    // null: not set here, so apply() leaves the other side's value
    internal var placeholderId: Int? = null
    internal var placeholderDrawable: Drawable? = null
    internal var errorId: Int? = null
    internal var errorDrawable: Drawable? = null
    internal var transformations: List<Transformation<Bitmap>>? = null
    internal var diskCacheStrategy: DiskCacheStrategy? = null
    internal var overrideWidth: Int? = null
    internal var overrideHeight: Int? = null
    internal var animate: Boolean? = null

    fun placeholder(@DrawableRes resourceId: Int): T = self { placeholderId = resourceId; placeholderDrawable = null }

    fun placeholder(drawable: Drawable?): T = self { placeholderDrawable = drawable; placeholderId = null }

    fun error(@DrawableRes resourceId: Int): T = self { errorId = resourceId; errorDrawable = null }

    fun error(drawable: Drawable?): T = self { errorDrawable = drawable; errorId = null }

    /** Replaces any earlier transformations; several are applied in the given order. */
    fun transform(vararg transformations: Transformation<Bitmap>): T = self { this.transformations = transformations.toList() }

    fun centerCrop(): T = transform(CenterCrop())

    fun circleCrop(): T = transform(CircleCrop())

    fun fitCenter(): T = transform(FitCenter())

    fun diskCacheStrategy(strategy: DiskCacheStrategy): T = self { diskCacheStrategy = strategy }

    fun override(width: Int, height: Int): T = self { overrideWidth = width; overrideHeight = height }

    fun override(size: Int): T = override(size, size)

    /** This stand-in never animates, so the flag is only kept. */
    fun dontAnimate(): T = self { animate = false }

    /** Copies every option that [o] sets over this one's. */
    fun apply(o: BaseRequestOptions<*>): T = self {
        o.placeholderId?.let { placeholderId = it; placeholderDrawable = null }
        o.placeholderDrawable?.let { placeholderDrawable = it; placeholderId = null }
        o.errorId?.let { errorId = it; errorDrawable = null }
        o.errorDrawable?.let { errorDrawable = it; errorId = null }
        o.transformations?.let { transformations = it }
        o.diskCacheStrategy?.let { diskCacheStrategy = it }
        o.overrideWidth?.let { overrideWidth = it; overrideHeight = o.overrideHeight }
        o.animate?.let { animate = it }
    }

    private inline fun self(change: () -> Unit): T {
        change()
        return this as T
    }
}
