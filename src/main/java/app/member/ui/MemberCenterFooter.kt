/*
 * Draws the feedback button with the given modifier and passes it the click action.
 */
package app.member.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MemberCenterFooter(private val modifier: Modifier, private val onClickAction: () -> Unit) {

    @Composable
    operator fun invoke() {
        MemberFeedbackButton(modifier, onClickAction)
    }
}
