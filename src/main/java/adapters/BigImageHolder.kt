/*
 * Loads an ad's image into one large ImageView through Glide. The load is skipped when the ad is
 * null, its image is empty, or the context reports being destroyed.
 */
package adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.family.FamilyAdInfo
import com.bumptech.glide.Glide
import instagram.video.downloader.story.saver.R
import app.ads.events.AdErrorFormatter as ContextUtils

internal class BigImageHolder(view: View) : BannerViewHolder(view) {
    private val bigImage = view.findViewById<ImageView>(R.id.ivBigImg)
    override fun bind(ad: FamilyAdInfo?) {
        // A null or empty image string leaves whatever picture the view already shows.
        if (ad != null && !TextUtils.isEmpty(ad.image)) {
            val context = itemView.context
            if (ContextUtils.isDestroyed(context)) {
                null
            } else {
                Glide.with(context)
            }?.load(ad.image)?.into(bigImage)
        }
    }
}
