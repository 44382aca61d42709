/*
 * Places an element 16dp below the referenced element, stretched between its parent's start and
 * end, with a fixed height of 188dp.
 */
package app.member.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconConstraints(private val constraintsRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.top.linkTo(constraintsRef.bottom, margin = 16.dp)
        // fillToConstraints makes the width equal to the span between the start and end links.
        it.width = Dimension.fillToConstraints
        it.height = Dimension.value(188.dp)
    }
}
