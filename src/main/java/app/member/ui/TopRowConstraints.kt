/*
 * Constraint block for a 24 dp square at the parent's start. Linking its top and bottom to a
 * referenced element's top and bottom centers it vertically on that element.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TopRowConstraints(val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val guide = refs
            start.linkTo(parent.start)
            top.linkTo(guide.top)
            bottom.linkTo(guide.bottom)
            width = Dimension.value(24.dp)
            height = Dimension.value(24.dp)
        }
    }
}
