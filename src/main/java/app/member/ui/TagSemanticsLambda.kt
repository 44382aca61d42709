/*
 * Semantics block that assigns the given Measurer as the designInfoProvider semantics property of
 * each receiver it is applied to. It changes nothing else.
 */
package app.member.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class TagSemanticsLambda(val semantics: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = semantics
    }
}
