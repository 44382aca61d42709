package selnevia.instagram.video.downloader.photo.developer

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.purchase.PurchaseServiceLocator
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The developer panel opens; its premium button does not pass the purchase check. */
@RunWith(RobolectricTestRunner::class)
class DeveloperActivityTest {
    @Test
    fun panelOpensAndItsPremiumButtonGrantsNothing() {
        val panel = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        fun find(v: View): View? = if (v is Button && v.text == "Premium on") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(panel.window.decorView)!!.performClick()
        assertFalse(PurchaseServiceLocator.getIssueStore().isPremium())
    }
}
