package app.membership

import i0.Composable
import u0.Modifier

/**
 * Composable slot that renders the feature list with the given modifier.
 */
internal class VipGuidIconContent(private val modifier: Modifier) : @Composable () -> Unit {

    @Composable
    override fun invoke() = VipScreen.FeatureList(modifier)

}
