/*
 * Pins an element to its parent's top-start corner and sizes it to its own content; used for the
 * member data title.
 */
package app.member.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DataRowConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.width = Dimension.wrapContent
        scope.height = Dimension.wrapContent
    }
}
