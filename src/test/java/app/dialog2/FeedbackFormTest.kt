package app.dialog2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import dialogs.DialogHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import standin.FormRoutes
import java.time.Duration

/** The feedback dialog refuses an empty form; a filled one reaches the form service, and the app thanks the user. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FeedbackFormTest.AndroidRetrofitPlatform::class], instrumentedPackages = ["retrofit2"])
class FeedbackFormTest {
    /** Retrofit picks its platform by the VM's name, not Dalvik here: it gets its Android one, calling back on the main thread as on a device. */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    class AndroidRetrofitPlatform {
        companion object {
            @JvmStatic @Implementation
            fun get(): Any = Class.forName("retrofit2.Platform\$Android").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test
    fun filledFeedbackIsSentAndAcknowledged() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = FeedbackDialogFragment()
        DialogHelper.show(dialog, activity) // as the drawer's Feedback does
        idle()
        val root = composeRoot(dialog.requireDialog().window!!.decorView)!!
        val nodes = { root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val tap = { text: String -> nodes().single { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke(); idle() }

        tap("OK")
        assertEquals("Please write down your feedback or suggestion.", ShadowToast.getTextOfLatestToast())
        tap("☐ Dark mode")
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Downloads stop at 90%"))
        fields[2].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("me@example.com"))
        idle()
        val before = FormRoutes.received.size
        tap("OK")
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != "Submitted. Thank you!" && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }
        assertEquals("Submitted. Thank you!", ShadowToast.getTextOfLatestToast())
        val form = FormRoutes.received.drop(before).single()
        assertEquals("Downloads stop at 90%", form["entry.298014994"])
        assertEquals("me@example.com", form["entry.1447647127"])
        assertEquals("[\"DarkMode\"]", form["entry.730849374"])
    }
}
