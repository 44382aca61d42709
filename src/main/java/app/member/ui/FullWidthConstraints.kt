/*
 * Pins a block to the parent's start, end and bottom edges with no top link, so it is a full-width
 * 92 dp strip resting on the bottom; MemberBlingCard places its card with it.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FullWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(layout: ConstrainScope) {
        layout.start.linkTo(layout.parent.start)
        layout.end.linkTo(layout.parent.end)
        layout.bottom.linkTo(layout.parent.bottom)
        layout.width = Dimension.fillToConstraints
        layout.height = Dimension.value(92.dp)
    }
}
