/*
 * Shows a placement's ads in a ViewFlipper inside a container, with one holder view per ad,
 * rotating at the configured interval. Construction loads from FamilyAdManager's cache or
 * subscribes to its refresh signal, and observes entitlement forever, so clear must be called to
 * remove both observers and stop flipping. The container is visible only when the placement has
 * ads and the entitlement value is not true.
 */
package app.family

import android.content.Context
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import androidx.annotation.AnimRes
import androidx.lifecycle.Observer
import instagram.video.downloader.story.saver.R
import logging.Logger2
import app.purchase.PurchaseServiceLocator
import app.coroutines.toVisibility

/**
 * usage :
 * fun loadAds(activity: Activity) {
 *    adView = FamilyAdView(
 *         activity,
 *         ad_placement,
 *         adContainer
 *    ) { adInfo -> ... return FamilyAdView2 }
 * }
 * */
class FamilyAdView(
    val context: Context,
    val adPlacement: String,
    private val container: ViewGroup,
    private val createViewHolder: (FamilyAdInfo) -> FamilyAdView2,
    @AnimRes private val inAnimRes: Int = R.anim.slide_in_up,
    @AnimRes private val outAnimRes: Int = R.anim.slide_out_down
) {
    /**
     * Whether the cached data has any ads; entitlement changes reuse it when recomputing
     * visibility.
     */
    private var isShowing = true
    private var currentAd: FamilyAd? = null
    private var flipper: ViewFlipper? = null
    /**
     * Kept parallel to the flipper's children, so index i holds the holder for displayed child i.
     */
    val holders = arrayListOf<FamilyAdView2>()

    private var liveData = PurchaseServiceLocator.issueStore.entitlementLive

    private val loadObserver = Observer<Boolean> {
        Logger2.log { "dataGetObserver: " }
        refreshData()
    }

    private val vipObserver = Observer<Boolean> {
        Logger2.log { "vipObserver: it: $it" }
        setAdVisibility(isShowing, it)
    }

    init {
        refreshData()
        // observeForever has no lifecycle owner, so only clear removes this observer.
        liveData.observeForever(vipObserver)
    }

    fun clear() {
        Logger2.log { "clear: " }
        liveData.removeObserver(vipObserver)
        FamilyAdManager.refreshSignal.removeObserver(loadObserver)
        flipper?.stopFlipping()
    }

    fun refreshData() {
        var familyAd = FamilyAdManager.adCache[adPlacement]
        Logger2.log { "refreshData: familyAd: $familyAd" }
        currentAd = familyAd
        if (familyAd == null) {
            // This observer is only removed in clear, so every later refresh signal rebuilds the
            // flipper.
            FamilyAdManager.refreshSignal.addObserver(loadObserver)
        }
        currentAd?.let {
            // The old flipper is stopped before it is replaced, so its timer does not keep
            // running.
            flipper?.stopFlipping()
            makeFlipper()
                .also { flipper = it }
                .also { holders.clear() }
                .let { flipper ->
                    it.adInfoList
                        .forEach { familyAdInfo ->
                            createViewHolder(familyAdInfo)
                                .run {
                                    flipper.addView(itemView,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT)
                                    holders.add(this)
                                }
                        }

                    // Converts seconds to milliseconds, so 5 gives 5000.
                    flipper.flipInterval = it.interval * 1000

                    val inAnimation = AnimationUtils.loadAnimation(context, inAnimRes)
                    val outAnimation = AnimationUtils.loadAnimation(context, outAnimRes)

                    flipper.inAnimation = inAnimation
                    flipper.outAnimation = outAnimation

                    Logger2.log { "initViewFlipper: adInfoList.size: ${it.adInfoList}" }
                    // The in-animation ends on each incoming child, and at that point the listener
                    // shows the matching holder.
                    flipper.inAnimation.setAnimationListener(FlipperAnimationListener(flipper, this))

                    // Removes the previous flipper so only the current one is in the container.
                    container.removeAllViews()
                    container.addView(
                        flipper,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The first child appears without an animation, so its holder is shown
                    // directly.
                    holders.getOrNull(0)?.show()

                    // A single ad stays static; flipping starts only with two or more ads.
                    if (it.adInfoList.size > 1) {
                        flipper.startFlipping()
                    }
                }
        }
        // when update family ad info, refresh ad visibility by the remote ads data
        val ad = currentAd
        // Reads entitlement synchronously, so a null value before the first emission counts as not
        // entitled.
        setAdVisibility(ad != null && !ad.adInfoList.isNullOrEmpty(), liveData.getValue() == true)
    }

    private fun makeFlipper(): ViewFlipper {
        return ViewFlipper(context)
    }

    private fun setAdVisibility(isShow: Boolean, isVip: Boolean) {
        Logger2.log { "setAdVisibility: isShow: $isShow, isVip: $isVip" }
        isShowing = isShow
        container.visibility = (isShow && !isVip).toVisibility()
    }
}
