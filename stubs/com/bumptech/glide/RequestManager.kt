// Stands in for Glide's com.bumptech.glide.RequestManager: starts loads as Drawable or Bitmap and clears views.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.Target

class RequestManager internal constructor(internal val context: Context) {
    fun asDrawable(): RequestBuilder<Drawable> = RequestBuilder(this, Drawable::class.java)

    fun asBitmap(): RequestBuilder<Bitmap> = RequestBuilder(this, Bitmap::class.java)

    /** A String (http(s) URL, content:// or file:// URI, file path), Uri, File, drawable resource id, Bitmap or Drawable. */
    fun load(model: Any?): RequestBuilder<Drawable> = asDrawable().load(model)

    /** Cancels the view's pending load and empties it. */
    fun clear(view: View) = Engine.clear(view, view)

    fun clear(target: Target<*>) = Engine.clear(target, null)
}
