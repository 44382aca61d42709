/*
 * Draws the member center divider with the given modifier, adding nothing else.
 */
package app.member.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MemberCenterHeader(private val modifier: Modifier) {

    @Composable
    operator fun invoke() {
        MemberCenterComposables.MemberCenterDivider(modifier)
    }
}
