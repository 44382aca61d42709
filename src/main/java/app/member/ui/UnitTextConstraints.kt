/*
 * Constraint block that places an element 4 dp after a referenced element's end and aligns their
 * text baselines, so a smaller label lines up with the larger text beside it.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class UnitTextConstraints(val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val guide = refs
            start.linkTo(guide.end, margin = 4.dp)
            // Aligning baselines, not tops, keeps, for example, a 12 sp unit on the same text line
            // as a 24 sp value.
            baseline.linkTo(guide.baseline)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
