package selnevia.instagram.video.downloader.photo.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.download.list.InterstitialAds
import app.purchase.PurchaseServiceLocator
import com.android.billingclient.api.BillingClient.BillingResponseCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The VIP page opened from home lists the store's products with their prices, and Continue starts a purchase flow that pays nothing. */
@RunWith(RobolectricTestRunner::class)
class VipGuidPurchaseTest {
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    @Test
    fun listsTheStoreProductsAndContinuePaysNothing() {
        val app = RuntimeEnvironment.getApplication()
        val repository = PurchaseServiceLocator.billingRepository!! // made by App.onCreate; MainActivity connects it
        repository.create() // billing set up: the app asks the purchase server (stand-in) for its product ids, then the store
        val deadline = System.currentTimeMillis() + 10_000
        while (PurchaseServiceLocator.purchaseClient.skuDetails.value.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        VipGuidActivity.launchVipPage(app, "home")
        val page = Robolectric.buildActivity(VipGuidActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = page.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val nodes = composeRoot(screen.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val shown = nodes.flatMap { texts(it) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Monthly", "Every 6 months", "Yearly", "$0.00")))

        nodes.single { "Continue" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("ads_free_half_yearly", screen.pageFromModel?.productId) // the preselected card
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, PurchaseServiceLocator.analyticsStore.resultCode.value)
        assertFalse(InterstitialAds.isVip())
        assertFalse(PurchaseServiceLocator.vipStatus().isVip.value == true)
        assertFalse(screen.isFinishing) // no member centre opened
        page.pause().stop().destroy() // its observers of the shared purchase state go with it
    }
}
