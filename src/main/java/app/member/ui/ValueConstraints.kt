/*
 * Constraint object that spans an element across the parent with 16 dp side insets, pins it to the
 * parent's top and fixes its height at 116 dp.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ValueConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val guide = parent
            start.linkTo(guide.start, margin = 16.dp)
            end.linkTo(guide.end, margin = 16.dp)
            top.linkTo(guide.top)
            width = Dimension.fillToConstraints
            height = Dimension.value(116.dp)
        }
    }
}
