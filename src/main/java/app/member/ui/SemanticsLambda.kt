/*
 * Semantics block that attaches the given Measurer to a node as its designInfoProvider, a
 * ConstraintLayout semantics property. It sets nothing else on the receiver.
 */
package app.member.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsLambda(val semantics: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = semantics
    }
}
