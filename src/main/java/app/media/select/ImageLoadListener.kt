/*
 * Glide request listener for one grid cell: successful loads go on as Glide normally handles them,
 * and a failed load shows that cell's failure icon.
 */
package app.media.select

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val holder: MediaSelectAdapter.ItemViewHolder) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide put the drawable into the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        holder.ivLoadFail.visibility = View.VISIBLE
        // Returning true marks the failure as handled, so Glide stops there.
        return true
    }
}
