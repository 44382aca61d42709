/*
 * Glide request listener that shows the holder's load-failure icon when an image request fails.
 */
package app.ui.topics

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideImageListener(
    private val viewHolder: TopicsAdapter.TopicsViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean {
        viewHolder.loadFailView.visibility = View.VISIBLE
        // Returning true marks the failure as handled, so Glide does not pass the failure on to
        // the target.
        return true
    }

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

}
