/*
 * Draws the member data section inside a constraint layout: a title text and, below it, a
 * two-column grid filled from the view model's memberData. The grid is placed by IconConstraints
 * relative to the title, and its items come from MemberGridContent.
 */
package app.member.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import instagram.video.downloader.story.saver.R

/**
 * 会员中心的数据
 */
internal class MemberDataContent(private val constraints: ConstraintLayoutScope, private val onClickAction: () -> Unit) {

    @Composable
    operator fun invoke() {
        // Resets reference creation so each recomposition gets a fresh pair of references from
        // createRefs.
        constraints.reset()
        val createRefs = constraints.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        Text(
            modifier = with(constraints) { Modifier.constrainAs(component1, DataRowConstraints) },
            text = stringResource(R.string.text_member_data),
            style = TextStyle(
                color = Color(0xFF19191A),
                fontSize = 16.sp,
                fontWeight = FontWeight(500)
            )
        )
        // Throws if there is no LocalMemberData provider; collecting this way tracks memberData
        // only while the lifecycle is active.
        val dataList = MemberCenterLocals.LocalMemberData.current.memberData.collectAsStateWithLifecycle()
        val columns = GridCells.Fixed(2)
        val iconModifier = with(constraints) {
            // Keyed on the title reference, so the same IconConstraints instance is kept across
            // recompositions.
            Modifier.constrainAs(component2, remember(component1) { IconConstraints(component1) })
        }
        // Scrolling is disabled, so the grid only lays out its items; the content lambda is
        // rebuilt only when the dataList State object changes.
        LazyVerticalGrid(
            columns = columns,
            modifier = iconModifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = false,
            content = remember(dataList) { MemberGridContent(dataList) }
        )
    }
}
