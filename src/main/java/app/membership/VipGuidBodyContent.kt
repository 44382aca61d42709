/*
 * Composable content object that renders ContinueButton with the stored modifier and passes
 * onClose as its callback.
 */
package app.membership

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class VipGuidBodyContent(
    private val modifier: Modifier,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ContinueButton(modifier, onClose)
}
