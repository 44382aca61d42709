/*
 * Composable content drawn inside a ConstraintLayout scope: a close button pinned to the start
 * edge and a restore text pinned to the end, both vertically centered. The click handlers and the
 * restore constraint block are wrapped in remembered objects keyed on their inputs. The restore
 * entry's visibility follows the agreeEnable state.
 */
package app.membership

import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import instagram.video.downloader.story.saver.R
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class VipGuidScreenContent(
    private val scope: ConstraintLayoutScope,
    changed: Int,
    private val onActionClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    changed1: Int,
    private val agreeEnable: State<Boolean>,
    private val onRestoreClick: () -> Unit
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        // reset must come before createRefs so that each composition of this block starts from an
        // empty set of references rather than adding to the previous ones.
        scope.reset()
        val (closeRef, restoreRef) = scope.createRefs()
        with(scope) {
            // The 56 dp box from ConstraintAnchorsLambda gives the 24 dp close icon a larger touch
            // target, and contentAlignment keeps the icon centered in it.
            Box(
                modifier = Modifier
                    .constrainAs(closeRef, ConstraintAnchorsLambda)
                    .clickable(onClick = remember(onCloseClick) { OnClickCallback(onCloseClick) }),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_vip_guid),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // remember is keyed on the state and callback instances, so the constraint and click
            // wrappers are rebuilt only when those instances change.
            Box(
                modifier = Modifier
                    .constrainAs(restoreRef, remember(agreeEnable) { CheckedConstraintsLambda(agreeEnable) })
                    .clickable(onClick = remember(onRestoreClick) { OnClickForwarder(onRestoreClick) })
            ) {
                Text(
                    text = stringResource(id = R.string.restore),
                    style = TextStyle(
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500)
                    )
                )
            }
        }
    }
}
