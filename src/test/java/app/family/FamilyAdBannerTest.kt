package app.family

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.view.banner.Banner

@RunWith(RobolectricTestRunner::class)
class FamilyAdBannerTest {
    /** A banner made before the family ads arrive takes them when they do, then lets go of the manager's signal. */
    @Test
    fun aWaitingBannerLetsGoOfTheSignalOnceTheAdsArrive() {
        val context = RuntimeEnvironment.getApplication()
        val placement = FamilyAdManager.AD_PLACEMENT_SETTING
        FamilyAdManager.adCache.remove(placement)
        val waiting = FamilyAdManager.refreshSignal.observers.size
        FamilyAdBanner(context, placement, Banner(context, null))
        assertEquals(waiting + 1, FamilyAdManager.refreshSignal.observers.size)
        FamilyAdManager.adCache[placement] = FamilyAd(placement, 5, arrayListOf())
        FamilyAdManager.refreshSignal.postOnHandler(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(waiting, FamilyAdManager.refreshSignal.observers.size)
    }
}
