/*
 * Pins a fixed 104 by 104 dp square to the parent's top-end corner; MemberBlingCard places its
 * bling image with it.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object IconConstraints2 : (ConstrainScope) -> Unit {
    override fun invoke(layout: ConstrainScope) {
        layout.top.linkTo(layout.parent.top)
        layout.end.linkTo(layout.parent.end)
        // One value feeds both width and height, keeping it square.
        val size = 104f
        layout.width = Dimension.value(size.dp)
        layout.height = Dimension.value(size.dp)
    }
}
