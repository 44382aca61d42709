/*
 * Shared, stateless constraint block that pins an element to the parent's start edge, centers it
 * vertically and fixes its size at 56 by 56 dp.
 */
package app.membership

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstraintAnchorsLambda : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.centerVerticallyTo(p1.parent)
        p1.width = Dimension.value(56.dp)
        p1.height = Dimension.value(56.dp)
    }
}
