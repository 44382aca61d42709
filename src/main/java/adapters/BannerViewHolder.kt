package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.family.FamilyAdInfo

/**
 * A page of the family-ad Banner; each kind of page binds the ad its own way.
 */
abstract class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(ad: FamilyAdInfo?)
}
