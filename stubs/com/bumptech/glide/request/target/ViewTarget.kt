// Stands in for Glide's com.bumptech.glide.request.target.ViewTarget and ImageViewTarget: the target that
// into(ImageView) makes; it shows the placeholder, the result (Drawable or Bitmap) or the error image in the view.
package com.bumptech.glide.request.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition

abstract class ViewTarget<T : View, Z>(val view: T) : Target<Z> {
    /** The size loads for this view are made at: its laid-out size, else its fixed layout size, else the image's own. */
    internal fun size(): Pair<Int, Int> {
        val lp = view.layoutParams
        val w = if (view.width > 0) view.width else lp?.width?.takeIf { it > 0 } ?: Target.SIZE_ORIGINAL
        val h = if (view.height > 0) view.height else lp?.height?.takeIf { it > 0 } ?: Target.SIZE_ORIGINAL
        return w to h
    }
}

internal class ImageViewTarget<Z>(view: ImageView) : ViewTarget<ImageView, Z>(view) {
    override fun onLoadStarted(placeholder: Drawable?) = view.setImageDrawable(placeholder)

    override fun onLoadFailed(errorDrawable: Drawable?) = view.setImageDrawable(errorDrawable)

    override fun onLoadCleared(placeholder: Drawable?) = view.setImageDrawable(placeholder)

    override fun onResourceReady(resource: Z, transition: Transition<in Z>?) {
        when (resource) {
            is Bitmap -> view.setImageBitmap(resource)
            else -> view.setImageDrawable(resource as Drawable?)
        }
    }
}
