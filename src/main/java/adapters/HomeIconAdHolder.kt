package adapters

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import ads.BaseAd
import instagram.video.downloader.story.saver.R

/**
 * UserListAdapter's ad tile: shows the shared native ad in the item's adContainer while the tile
 * is visible. With no ad loaded nothing is shown.
 */
class HomeIconAdHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    private val adContainer: FrameLayout = view.findViewById(R.id.adContainer)

    /** Cleared while the page is hidden or the tile is recycled. */
    var adVisible = true

    /** The native ad the tile shows; null until the ad module has one. */
    val adView: AdTile?
        get() = AdManager.getAd("exit_native_ad")?.let { AdTile(it) }

    val adHost = AdHost()

    init {
        adView?.show()
    }

    inner class AdTile(private val ad: BaseAd) {
        fun show() {
            if (adVisible && ad.isReady()) ad.showInContainerAt(adContainer, R.layout.layout_ad_native_item)
        }
    }

    inner class AdHost {
        /** Takes the ad's views out of the recycled tile. */
        fun release() {
            adContainer.removeAllViews()
        }
    }
}
