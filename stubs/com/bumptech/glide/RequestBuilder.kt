// Stands in for Glide's com.bumptech.glide.RequestBuilder: one load (model, options, listener, thumbnail)
// that into() starts for an ImageView or a Target.
package com.bumptech.glide

import android.widget.ImageView
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget

class RequestBuilder<T> internal constructor(
    internal val manager: RequestManager,
    internal val resourceClass: Class<T>
) : BaseRequestOptions<RequestBuilder<T>>() {
    internal var model: Any? = null
    internal var listener: RequestListener<T>? = null
    internal var thumbnail: RequestBuilder<T>? = null

    fun load(model: Any?): RequestBuilder<T> = also { this.model = model }

    /** Replaces any earlier listener. */
    fun listener(listener: RequestListener<T>?): RequestBuilder<T> = also { this.listener = listener }

    /** Shown in the target until this load's own result arrives. */
    fun thumbnail(thumbnail: RequestBuilder<T>?): RequestBuilder<T> = also { this.thumbnail = thumbnail }

    fun into(view: ImageView): ViewTarget<ImageView, T> {
        val target = ImageViewTarget<T>(view)
        Engine.start(this, target, view)
        return target
    }

    fun <Y : Target<T>> into(target: Y): Y {
        Engine.start(this, target, target)
        return target
    }
}
