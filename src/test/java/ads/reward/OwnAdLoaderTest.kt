package ads.reward

import ads.BaseAd
import analytics.EventAgent
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import app.ads.AdListener2
import com.google.android.gms.ads.AdRequest
import com.synerix.android.admob.consent.ConsentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's own banner and interstitial loaders, after the app's consent request, on the Google Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner::class)
class OwnAdLoaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val savedCallback = EventAgent.eventCallback

    private class Recorder : AdListener2() {
        var loaded: BaseAd? = null
        override fun onAdLoaded(ad: BaseAd) { loaded = ad }
    }

    @After
    fun restore() { EventAgent.eventCallback = savedCallback }

    @Test
    fun bannerReachesItsLoadedCallbackAndShowsOnceConsentIsKnown() {
        ConsentManager.getInstance(activity).dismissAd(activity) // the consent-info request
        val banner = AdmobBannerAd(activity, "banner-unit", null)
        val listener = Recorder()
        banner.adType = listener
        banner.setOrientation() // starts the load
        assertFalse(banner.isReady())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(banner, listener.loaded)
        assertTrue(banner.isReady())
        val container = FrameLayout(activity)
        assertTrue(banner.showInContainer(container))
        assertSame(banner.adView, container.getChildAt(0))
    }

    @Test
    fun interstitialReachesItsFailedCallbackOfflineAndHoldsNoAd() {
        ConsentManager.getInstance(activity).dismissAd(activity)
        val events = mutableListOf<Pair<String, Bundle?>>()
        EventAgent.eventCallback = { name, bundle -> events.add(name to bundle) }
        val controller = InterstitialAdController(activity, "int-unit")
        val listener = Recorder()
        controller.adType = listener
        controller.loadAd(false)
        assertTrue(controller.isAdLoading())
        shadowOf(Looper.getMainLooper()).idle()
        val failed = events.single { it.first == "ad_load_fail_c" }.second!!
        assertEquals(AdRequest.ERROR_CODE_NETWORK_ERROR, failed.getInt("errorCode"))
        assertEquals("int-unit", failed.getString("unit_id"))
        assertFalse(controller.isAdLoading())
        assertFalse(controller.isReady())
        assertEquals(null, listener.loaded)
    }
}
