package app.membership

import i0.Composable
import u0.Modifier

/**
 * Composable slot that renders the upgrade header with the given modifier.
 */
internal class VipGuidTextContent(private val modifier: Modifier) : @Composable () -> Unit {

    @Composable
    override fun invoke() = VipScreen.UpgradeHeader(modifier)

}
