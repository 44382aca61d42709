/*
 * Draws one statistic card from a MemberDataBean inside a ConstraintLayout scope: an icon, a count
 * value and a unit label in a row. The three references stand for the icon, the value text and the
 * unit text. The icon is placed vertically against the value, the value horizontally after the
 * icon, and the unit after the value on its baseline. Each constraint lambda is cached in a
 * composer group keyed on the reference it captures, so recomposition reuses it until that
 * reference changes.
 */
package app.member.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

class MemberDataItem(
    val state: ConstraintLayoutScope,
    helpersHashCode: Int,
    val callback: () -> Unit,
    val bean: MemberDataBean
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val composerLocal = composer
        // Skipped only when no input changed and the composer allows skipping
        val skip = ((changed and 11) xor 2) == 0
        if (!skip || !composerLocal.skipping) {
            // Resetting before createRefs makes the three references come back in the same order
            // on every pass.
            state.reset()
            val createdRefs = state.createRefs()
            val refs = createdRefs.component1()
            val refs2 = createdRefs.component2()
            val refs3 = createdRefs.component3()

            val linearLayout = Modifier.Companion

            // This group is keyed on refs2 because TopRowConstraints captures the value text's
            // reference, not the icon it is applied to.
            composerLocal.startReplaceableGroup(1157296644)
            val changedInvalid = composerLocal.changedInstance(refs2)
            var rememberedValue: Any? = composerLocal.rememberedValue()
            if (changedInvalid || rememberedValue == Composer.Empty) {
                val functionReference = TopRowConstraints(refs2)
                composerLocal.updateRememberedValue(functionReference)

                rememberedValue = functionReference
            }
            composerLocal.endReplaceableGroup()
            // getIcon holds a drawable resource id, which painterResource resolves below.
            val icon = bean.getIcon()
            val constrainAs2 =
                with(state) { linearLayout.constrainAs(refs, rememberedValue as Function1<ConstrainScope, Unit>) }
            val painter = painterResource(icon, composerLocal, 0)
            val crop = ContentScale.Crop
            // The image has no content description and is cropped to fill the 24 dp square that
            // TopRowConstraints gives it.
            Image(
                painter,
                null,
                constrainAs2,
                null,
                crop,
                0f,
                null,
                composerLocal,
                24632,
                104
            )
            composerLocal.startReplaceableGroup(1157296644)
            val changedInvalid2 = composerLocal.changedInstance(refs)
            var rememberedValue2: Any? = composerLocal.rememberedValue()
            if (changedInvalid2 || rememberedValue2 == Composer.Empty) {
                // This group is keyed on refs, the icon, because IconConstraints3 places the value
                // text 8 dp after the icon's end.
                val functionReference2 = IconConstraints3(refs)
                composerLocal.updateRememberedValue(functionReference2)

                rememberedValue2 = functionReference2
            }
            composerLocal.endReplaceableGroup()
            val value = bean.getValue()
            val constrainAs3 =
                with(state) { linearLayout.constrainAs(refs2, rememberedValue2 as Function1<ConstrainScope, Unit>) }
            // The count string is shown as stored, so a blank count that the loader replaced
            // appears as "0". It is styled at 24 sp, weight 500 and centered.
            Text(
                value,
                constrainAs3,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyle(
                    color = Color(0xFF19191A),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                ),
                composerLocal,
                0,
                0,
                65532
            )
            composerLocal.startReplaceableGroup(1157296644)
            // This group uses the same refs2 key as the first one, but it caches
            // UnitTextConstraints, which is applied to the unit text in refs3.
            val changedInvalid3 = composerLocal.changedInstance(refs2)
            var rememberedValue3: Any? = composerLocal.rememberedValue()
            if (changedInvalid3 || rememberedValue3 == Composer.Empty) {
                val functionReference3 = UnitTextConstraints(refs2)
                composerLocal.updateRememberedValue(functionReference3)

                rememberedValue3 = functionReference3
            }
            composerLocal.endReplaceableGroup()
            val constrainAs4 =
                with(state) { linearLayout.constrainAs(refs3, rememberedValue3 as Function1<ConstrainScope, Unit>) }
            // getUnit is a string resource id resolved here; the loader passes R.string.text_times
            // for every card.
            val unit = stringResource(bean.getUnit(), composerLocal, 0)
            Text(
                unit,
                constrainAs4,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400)
                ),
                composerLocal,
                0,
                0,
                65532
            )
        } else {
            // When the card is skipped, the composer keeps the icon and both texts from the
            // previous pass.
            composerLocal.skipToGroupEnd()
        }
    }
}
