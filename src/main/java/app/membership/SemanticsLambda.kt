package app.membership

import k2.Measurer
import k2.designInfoProvider
import s1.SemanticsPropertyReceiver

internal class SemanticsLambda(val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // Attaches the measurer to this node's semantics as its design info provider.
        p1.designInfoProvider(measurer)
    }
}
