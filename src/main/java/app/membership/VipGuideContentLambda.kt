package app.membership

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class VipGuideContentLambda(
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Re-runs the banner with the captured arguments. The Compose compiler now keeps the
        // changed flags that made the restarted call recompose instead of skipping.
        MemberStatusBanner(modifier, onDismiss, onConfirm)
    }
}
