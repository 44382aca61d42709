/*
 * Watches Glide loads for one grid cell: a failure reveals that cell's failure icon, and a success
 * is left to Glide.
 */
package explore

import android.view.View
import com.bumptech.glide.load.engine.GlideException
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideListener(private val holder: ExploreAdapter.ExploreViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.ivLoadFail.visibility = View.VISIBLE
        // Returning true marks the failure as handled, so Glide applies no error drawable of its
        // own.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // false lets Glide set the drawable on the ImageView as usual.
        return false
    }
}
