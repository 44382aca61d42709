/*
 * Constraint object that insets an element 20 dp from the parent's start and centers it
 * vertically, sizing it to its content. It needs no reference to another element.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopRowDefaultConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 20.dp)
            centerVerticallyTo(parent)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
