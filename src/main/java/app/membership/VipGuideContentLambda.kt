package app.membership

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class VipGuideContentLambda(
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Re-runs the banner with the captured arguments and ignores the incoming int. Setting the
        // low bit of the changed flags makes the restarted call recompose instead of skipping.
        VipScreen.MemberStatusBanner(modifier, onDismiss, onConfirm, composer, updateChangedFlags(changedFlags or 1))
    }
}
