package app.membership

import g2.dp
import i0.State
import k2.ConstrainScope
import k2.Visibility

internal class CheckedConstraintsLambda(private val agreeEnable: State<Boolean>) :
    (ConstrainScope) -> Unit {
    /**
     * Anchors the restore entry 16dp in from the parent's end, vertically centred, with visibility
     * tied to agreeEnable.
     */
    override fun invoke(receiver: ConstrainScope) {
        with(receiver) {
            centerVerticallyTo(parent)
            end.linkTo(parent.end, 16.dp)
            width = k2.y_2(k2.w_2.c)
            height = k2.y_2(k2.u_2.c)

            // The restore entry is only laid out visibly while the flag is set.
            visibility = if (agreeEnable.value) Visibility.b else Visibility.d
        }
    }
}
