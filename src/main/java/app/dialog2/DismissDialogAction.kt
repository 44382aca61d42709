/*
 * Wraps dismissal of a FeedbackDialogFragment as a no-argument function, using the dismissal that
 * tolerates lost state.
 */
package app.dialog2

import kotlin.jvm.internal.Lambda

class DismissDialogAction(private val dialog: FeedbackDialogFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
        dialog.dismissAllowingStateLoss()
        return Unit
    }
}
