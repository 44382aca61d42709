/*
 * Constraint block for the restore entry: vertically centered, 16 dp from the parent's end,
 * wrap-content sized, and shown or gone by a shared flag.
 */
package app.membership

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

internal class CheckedConstraintsLambda(private val agreeEnable: State<Boolean>) :
    (ConstrainScope) -> Unit {
    /**
     * The flag is read on each invocation, so visibility follows its current value rather than its
     * value when this object was built.
     */
    override fun invoke(receiver: ConstrainScope) {
        with(receiver) {
            centerVerticallyTo(parent)
            end.linkTo(parent.end, 16.dp)
            width = Dimension.wrapContent
            height = Dimension.wrapContent

            // The restore entry is only laid out visibly while the flag is set.
            visibility = if (agreeEnable.value) Visibility.Visible else Visibility.Gone
        }
    }
}
