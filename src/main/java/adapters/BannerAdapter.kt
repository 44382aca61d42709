package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import app.family.FamilyAdInfo
import instagram.video.downloader.story.saver.R

/**
 * The pages of the family-ad Banner. The Banner loops, so page 0 repeats the last ad and the last
 * page repeats the first: the ads sit at pages 1..dataCount. An ad with an image shows as a big
 * image, any other as icon, name, description and button.
 */
class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {
    val data = arrayListOf<FamilyAdInfo>()

    @JvmField
    var onItemClick: ((FamilyAdInfo) -> Unit)? = null

    val dataCount: Int
        get() = data.size

    override fun getItemCount(): Int = if (dataCount > 0) dataCount + 2 else 0

    private fun adAt(position: Int): FamilyAdInfo = data[(position - 1 + dataCount) % dataCount]

    override fun getItemViewType(position: Int): Int =
        if (adAt(position).image.isNullOrEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            BigImageHolder(inflater.inflate(R.layout.item_banner_image, parent, false))
        } else {
            BannerAdHolder(inflater.inflate(R.layout.item_banner_ad, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val ad = adAt(position)
        holder.bind(ad)
        holder.itemView.setOnClickListener(ClickHandler(this, ad))
    }
}
