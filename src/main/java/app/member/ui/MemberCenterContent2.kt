/*
 * Composes the member center body in a ConstraintLayout scope as a vertical chain of five blocks:
 * MemberCenterScreen, VipFeatureList, MemberCenterDivider, FeedbackButton and MemberInfoCard. Each
 * block after the first is constrained below the one before it. Its constraint lambda is built
 * from the previous block's reference and cached with remember-style composer calls, so
 * recompositions reuse the same lambda instance until that reference changes.
 */
package app.member.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

class MemberCenterContent2(
    val state: ConstraintLayoutScope,
    helpersHashCode: Int,
    val contentLambda: () -> Unit,
    val actionLambda: () -> Unit,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val composerLocal = composer
        // Skipped only when no input changed and the composer allows skipping
        val skip = ((changed and 11) xor 2) == 0
        if (!skip || !composerLocal.skipping) {
            // reset clears the scope's reference bookkeeping before createRefs hands out five
            // references again, so they come back in the same order on every pass.
            state.reset()
            val createdRefs = state.createRefs()
            val refs = createdRefs.component1()
            val refs2 = createdRefs.component2()
            val refs3 = createdRefs.component3()
            val refs4 = createdRefs.component4()
            val refs5 = createdRefs.component5()

            val linearLayout = Modifier.Companion

            // The top block uses the shared ValueConstraints object: it spans the width inside 16
            // dp insets, sits at the parent's top and is 116 dp tall.
            MemberCenterScreen(
                with(state) { linearLayout.constrainAs(refs, ValueConstraints) },
                composerLocal,
                0
            )
            // The cached lambda is keyed on the identity of refs and rebuilt only when that
            // reference changes. Composer.Empty marks the first composition, when nothing has been
            // stored yet.
            composerLocal.startReplaceableGroup(1157296644)
            val changedInvalid = composerLocal.changedInstance(refs)
            var rememberedValue: Any? = composerLocal.rememberedValue()
            if (changedInvalid || rememberedValue == Composer.Empty) {
                val functionReference = ItemConstraints(refs)
                composerLocal.updateRememberedValue(functionReference)

                rememberedValue = functionReference
            }
            composerLocal.endReplaceableGroup()
            // VipFeatureList hangs 32 dp below the top block through ItemConstraints.
            VipFeatureList(
                with(state) { linearLayout.constrainAs(refs2, rememberedValue as Function1<ConstrainScope, Unit>) },
                composerLocal,
                0
            )
            composerLocal.startReplaceableGroup(1157296644)
            val changedInvalid2 = composerLocal.changedInstance(refs2)
            var rememberedValue2: Any? = composerLocal.rememberedValue()
            if (changedInvalid2 || rememberedValue2 == Composer.Empty) {
                val functionReference2 = IconRowConstraints(refs2)
                composerLocal.updateRememberedValue(functionReference2)

                rememberedValue2 = functionReference2
            }
            composerLocal.endReplaceableGroup()
            MemberCenterDivider(
                with(state) { linearLayout.constrainAs(refs3, rememberedValue2 as Function1<ConstrainScope, Unit>) },
                composerLocal,
                0
            )
            composerLocal.startReplaceableGroup(1157296644)
            val changedInvalid3 = composerLocal.changedInstance(refs3)
            var rememberedValue3: Any? = composerLocal.rememberedValue()
            if (changedInvalid3 || rememberedValue3 == Composer.Empty) {
                // FeedbackButton gets a fixed 48 dp height, 32 dp below the divider.
                val functionReference3 = IconConstraintsAlt(refs3)
                composerLocal.updateRememberedValue(functionReference3)

                rememberedValue3 = functionReference3
            }
            composerLocal.endReplaceableGroup()
            FeedbackButton(
                with(state) { linearLayout.constrainAs(refs4, rememberedValue3 as Function1<ConstrainScope, Unit>) },
                actionLambda,
                composerLocal,
                ((flags and 112))
            )
            composerLocal.startReplaceableGroup(1157296644)
            val changedInvalid4 = composerLocal.changedInstance(refs4)
            var rememberedValue4: Any? = composerLocal.rememberedValue()
            if (changedInvalid4 || rememberedValue4 == Composer.Empty) {
                // The last block is centered horizontally, sits between the feedback button and
                // the parent's bottom, and is 24 dp tall.
                val functionReference4 = TextConstraints(refs4)
                composerLocal.updateRememberedValue(functionReference4)

                rememberedValue4 = functionReference4
            }
            composerLocal.endReplaceableGroup()
            MemberInfoCard(with(state) { linearLayout.constrainAs(refs5, rememberedValue4 as Function1<ConstrainScope, Unit>) }, composerLocal, 0)
        } else {
            // When the body is skipped, the composer keeps everything it emitted on the previous
            // pass.
            composerLocal.skipToGroupEnd()
        }
    }

}
