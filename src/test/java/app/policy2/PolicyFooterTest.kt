package app.policy2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyFooterTest {

    private fun texts(node: SemanticsNode): List<Pair<String, SemanticsNode>> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } +
            node.children.flatMap { texts(it) }

    @Test
    fun footerShowsItsLinksAndTellsThemApart() {
        val clicked = mutableListOf<String>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { c ->
            val view = ComposeView(c.get()).apply { setContent { PolicyFooter(Modifier) { clicked += it } } }
            c.get().setContentView(view)
            shadowOf(Looper.getMainLooper()).idle()
            val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            val shown = texts(root).toMap()
            assertEquals(setOf("Terms of Use", "Privacy Policy", "Instagram Downloader Premium subscription"), shown.keys)
            for (link in listOf("Privacy Policy", "Terms of Use")) {
                var node: SemanticsNode? = shown.getValue(link)
                while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
                node!!.config[SemanticsActions.OnClick].action!!.invoke()
            }
            assertEquals(listOf("policy", "terms"), clicked)
        }
    }
}
