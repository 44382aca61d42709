package explore

import android.view.View
import com.bumptech.glide.load.engine.GlideException
import j9.f_2
import k9.i_2

class GlideListener(private val holder: ExploreAdapter.ExploreViewHolder) : f_2 {
    override fun a(
        e: GlideException?,
        model: Any?,
        target: i_2,
        isFirstResource: Boolean
    ): Boolean {
        // Any load failure shows the fail icon on this holder; the success callback returns false
        // and does nothing else.
        holder.ivLoadFail.visibility = View.VISIBLE
        return true
    }

    override fun b(
        resource: Any,
        model: Any,
        target: i_2,
        dataSource: com.bumptech.glide.load.a_2,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
