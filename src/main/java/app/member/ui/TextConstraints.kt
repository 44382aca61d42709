/*
 * Constraint block that centers an element horizontally in the parent, below a referenced element,
 * with content width and a fixed 24 dp height.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextConstraints(val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val guide = refs
            centerHorizontallyTo(parent)
            top.linkTo(guide.bottom)
            // Both vertical edges are linked, so the fixed-height element sits midway between
            // them: 24 dp in a 64 dp gap leaves 20 dp on each side.
            bottom.linkTo(parent.bottom)
            width = Dimension.wrapContent
            height = Dimension.value(24.dp)
        }
    }
}
