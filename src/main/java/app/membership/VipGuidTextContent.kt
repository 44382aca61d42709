/*
 * Composable content object that renders UpgradeHeader with the stored modifier when invoked.
 */
package app.membership

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class VipGuidTextContent(private val modifier: Modifier) : @Composable () -> Unit {

    @Composable
    override fun invoke() = UpgradeHeader(modifier)

}
