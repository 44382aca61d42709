/*
 * Places a 40 dp tall block that spans the parent's width with 16 dp side insets, sits 4 dp below
 * the parent's top, and has its bottom linked to the anchor's top.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(val anchors: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(layout: ConstrainScope) {
        layout.start.linkTo(layout.parent.start, 16.dp)
        layout.end.linkTo(layout.parent.end, 16.dp)
        layout.top.linkTo(layout.parent.top, 4.dp)
        // In MemberCardContent the anchor is the expiry block, which links its top back to this
        // block's bottom.
        layout.bottom.linkTo(anchors.top)
        layout.width = Dimension.fillToConstraints
        layout.height = Dimension.value(40.dp)
    }
}
