/*
 * Constraint block that spans an element across the parent with 16 dp side insets and hangs it 32
 * dp below a referenced element.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconRowConstraints(val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val guide = refs
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(guide.bottom, margin = 32.dp)
            // The width is the parent width minus both 16 dp margins, for example 328 dp in a 360
            // dp parent; the height is measured from the content.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
