/*
 * Places a block that spans the parent's width with 16 dp side insets, starts right below the
 * anchor's bottom edge and ends 12 dp above the parent's bottom, with its height sized to its
 * content.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ExpiresConstraints(val anchors: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(layout: ConstrainScope) {
        layout.start.linkTo(layout.parent.start, 16.dp)
        layout.end.linkTo(layout.parent.end, 16.dp)
        // In MemberCardContent the anchor is the title, whose bottom links back to this block's
        // top.
        layout.top.linkTo(anchors.bottom)
        layout.bottom.linkTo(layout.parent.bottom, 12.dp)
        layout.width = Dimension.fillToConstraints
        layout.height = Dimension.wrapContent
    }
}
