/*
 * Binds one FamilyAdInfo into a banner row: the icon from resolveIcon is loaded through Glide with
 * a center crop and rounded corners, and the name, description and call-to-action text are filled
 * in before the ad marker is shown. A null ad leaves every view as it was.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.family.FamilyAdInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import instagram.video.downloader.story.saver.R
import app.ads.events.AdErrorFormatter as ContextUtils

internal class BannerAdHolder(view: View) : BannerViewHolder(view) {
    private val icon = view.findViewById<ImageView>(R.id.ivIcon)
    private val title = view.findViewById<TextView>(R.id.tvTitle)
    private val desc = view.findViewById<TextView>(R.id.tvDesc)
    private val cta = view.findViewById<TextView>(R.id.btnCta)
    private val adIcon = view.findViewById<TextView>(R.id.tvBannerAdIcon)
    override fun bind(ad: FamilyAdInfo?) {
        if (ad != null) {
            val context = itemView.context
            // When ContextUtils.isDestroyed reports the context as destroyed, the chain starts
            // from null and every ?. call is skipped, so no image load begins; the text fields
            // below are still set.
            if (ContextUtils.isDestroyed(context)) {
                null
            } else {
                // The corner radius is dp times density, rounded: at density 2.75, 6 × 2.75 + 0.5
                // = 17.0, giving 17 px.
                Glide.with(context)
            }?.load(ad.resolveIcon)
                ?.transform(
                    CenterCrop(),
                    // 6dp corner radius
                    RoundedCorners((itemView.context.resources.displayMetrics.density * 6.0f + 0.5f).toInt())
                )
                ?.into(icon)
            title.text = ad.name
            desc.text = ad.desc
            cta.text = ad.cta
            // The marker is only ever made visible here; a null ad does not hide it again.
            adIcon.visibility = View.VISIBLE
        }
    }
}
