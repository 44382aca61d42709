package app.membership

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable slot that renders the feature list with the given modifier.
 */
internal class VipGuidIconContent(private val modifier: Modifier) : @Composable () -> Unit {

    @Composable
    override fun invoke() = FeatureList(modifier)

}
