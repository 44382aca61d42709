/*
 * Constraint block that stretches an element across the parent between 16 dp side insets and sets
 * its top 32 dp below a referenced element, with a fixed height.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconConstraintsAlt(val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val guide = refs
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(guide.bottom, margin = 32.dp)
            // The width comes from the two side links, so it is the parent width minus 32 dp; only
            // the height is fixed, at 48 dp.
            width = Dimension.fillToConstraints
            height = Dimension.value(48.dp)
        }
    }
}
