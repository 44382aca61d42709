/*
 * Composables for a member-center screen: a 56dp title bar with a back icon sits above a scrolling
 * area that holds a bordered list of five privilege rows and a feedback button. MemberCenterScreen
 * hands closeCallback down to the back icon's click handler and feedbackCallback through
 * MemberCenterContent to the feedback button. Check marks, the button background and the arrow
 * drawable all come from the composition-local scheme, so a provider for it must sit above any
 * composable here that reads it.
 */
package app.member.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean
import selnevia.instagram.video.downloader.photo.member.model.VipFeatureBean
import app.policy2.BackButtonIcon as BackIcon
import app.policy2.formatHtmlString as annotatedStringResource
import app.member.ui.MemberCenterLocals.LocalColorScheme as LocalMemberColorScheme
import app.member.ui.MemberCenterLocals.LocalColorScheme as LocalAppColors

@Composable
fun MemberCenterScreen(closeCallback: () -> Unit, feedbackCallback: () -> Unit) {
    // The size comes from Configuration rather than from the incoming constraints, so the root
    // takes the screen dimensions Configuration reports whatever space its parent offers.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp

    ConstraintLayout(
        modifier = Modifier
            .size(screenWidthDp.dp, screenHeightDp.dp)
            .background(Color.White),
    ) {
        // One reference per child; the content's top is tied to the title's reference, so both
        // must be created in the same scope.
        val (titleRef, contentRef) = createRefs()

        MemberCenterTitleBar(
            Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                // There is no vertical link, so the bar is placed at the parent's top edge with a
                // fixed 56dp height.
                height = Dimension.value(56.dp)
            },
            closeCallback,
        )

        MemberCenterContent(
            Modifier.constrainAs(contentRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(titleRef.bottom)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                // Height stretches between the title's bottom and the parent's bottom, so on an
                // 800dp-high screen the content gets 744dp; this bounded height is what the inner
                // vertical scroll scrolls within.
                height = Dimension.fillToConstraints
            },
            feedbackCallback,
        )
    }
}

@Composable
fun MemberPrivilege(modifier: Modifier) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.text_privilege),
            style = TextStyle(
                color = Color(0xFF19191A),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))

        val context = LocalContext.current
        // The list is built once and kept across recompositions; it is never reassigned, so the
        // state holder only keeps the same five beans.
        val featureList by remember {
            mutableStateOf(
                listOf(
                    VipFeatureBean(R.drawable.ic_vip_guid_remove_ads2, R.string.text_member_feature_ad),
                    VipFeatureBean(R.drawable.ic_vip_guid_auto_download2, R.string.text_member_feature_download),
                    VipFeatureBean(R.drawable.ic_vip_guid_bulk_download2, R.string.text_member_feature_bulk),
                    VipFeatureBean(R.drawable.ic_vip_guid_multi_account2, R.string.text_member_feature_account),
                    VipFeatureBean(R.drawable.ic_vip_guid_without_login2, R.string.text_member_feature_no_login),
                )
            )
        }

        // The border and padding wrap all rows together, giving one rounded card with 10dp of
        // inner space above the first row and below the last.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(0.5.dp, Color(0x26000000), RoundedCornerShape(12.dp))
                .padding(vertical = 10.dp),
        ) {
            // Rows are drawn in list order, one VipFeatureItem per bean.
            for (feature in featureList) {
                VipFeatureItem(feature)
            }
        }
    }
}

@Composable
fun VipFeatureItem(vipFeatureBean: VipFeatureBean) {
    val scheme = LocalMemberColorScheme.current

    // heightIn comes before padding, so the 44dp minimum covers the row including its 10dp top and
    // bottom padding.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .padding(vertical = 10.dp),
    ) {
        // The three references form a horizontal run: icon, text, check. The text fills whatever
        // width is left. On a 360dp row that is 360 - 16 - 24 - 10 - 8 - 18 - 24 = 260dp.
        val (iconRef, textRef, checkRef) = createRefs()

        Image(
            painter = painterResource(vipFeatureBean.icon),
            contentDescription = null,
            modifier = Modifier.constrainAs(iconRef) {
                // The icon keeps a fixed 24dp square and sits 16dp in from the start edge, with
                // 10dp before the text.
                centerVerticallyTo(parent)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(textRef.start, 10.dp)
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
            },
            contentScale = ContentScale.Fit,
        )

        Text(
            text = annotatedStringResource(vipFeatureBean.textResId),
            modifier = Modifier.constrainAs(textRef) {
                centerVerticallyTo(parent)
                start.linkTo(iconRef.end)
                end.linkTo(checkRef.start)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            style = TextStyle(
                color = Color(0xFF19191A),
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
            ),
        )

        // The check is tinted with the scheme colour and sits 24dp in from the end edge, with 8dp
        // after the text.
        Icon(
            painter = painterResource(R.drawable.ic_selected_18),
            contentDescription = null,
            modifier = Modifier.constrainAs(checkRef) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end, 24.dp)
                start.linkTo(textRef.end, 8.dp)
                width = Dimension.value(18.dp)
                height = Dimension.value(18.dp)
            },
            tint = scheme.memberCenterCheckboxColor,
        )
    }
}

@Composable
fun MemberSpace(modifier: Modifier) {
    // The box has no content, so its size and any drawing come only from the modifier the caller
    // passes.
    Box(modifier)
}

@Composable
fun MemberFeedbackButton(modifier: Modifier, onFeedbackClick: () -> Unit) {
    val scheme = LocalMemberColorScheme.current

    // The background is applied before clickable, so the whole rounded area, including the scheme
    // colour, is the touch target. The size comes entirely from the caller's modifier plus the
    // row's content.
    Box(
        modifier = modifier
            .background(scheme.memberCenterButtonBgColor, RoundedCornerShape(12.dp))
            .clickable { onFeedbackClick() },
        contentAlignment = Alignment.Center,
    ) {
        // Row order is icon, label, arrow. In right-to-left layouts Row reverses the placement
        // order, and the arrow is also mirrored below.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.ic_member_feedback),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = scheme.memberCenterCheckboxColor,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.table_feedback),
                style = TextStyle(
                    color = scheme.memberCenterCheckboxColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Mirror the arrow horizontally in right-to-left layouts
            val scaleX = if (LocalLayoutDirection.current == LayoutDirection.Rtl) -1.0f else 1.0f
            // tint is Unspecified, so the scheme-chosen drawable keeps its own colours. The icon
            // and label, in contrast, take the scheme checkbox colour.
            Icon(
                painter = painterResource(scheme.memberCenterArrowIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .scale(scaleX, 1.0f),
                tint = Color.Unspecified,
            )
        }
    }
}

@Composable
fun MemberSchemeSection(modifier: Modifier) {
    val scheme = LocalMemberColorScheme.current

    ConstraintLayout(modifier = modifier) {
    }
}

@Composable
fun MemberThemeSection(modifier: Modifier) {
    val appColors = LocalAppColors.current

    ConstraintLayout(modifier = modifier) {
    }
}

@Composable
fun MemberCenterContent(modifier: Modifier, onFeedbackClick: () -> Unit) {
    // verticalScroll is applied before ConstraintLayout measures, so the children are measured
    // with unbounded height. The privilege list and button can therefore exceed the viewport and
    // scroll.
    ConstraintLayout(modifier = modifier.verticalScroll(rememberScrollState())) {
        val (privilegeRef, feedbackRef) = createRefs()

        MemberPrivilege(
            Modifier.constrainAs(privilegeRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        )

        MemberFeedbackButton(
            Modifier.constrainAs(feedbackRef) {
                // The button is linked straight below the privilege column with no margin and no
                // explicit size, so it is only as large as its row content.
                top.linkTo(privilegeRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onFeedbackClick,
        )
    }
}

@Composable
fun MemberInfoSection(modifier: Modifier) {
    ConstraintLayout(modifier = modifier) {
    }
}

@Composable
fun MemberCard(bean: MemberDataBean) {
    // Modifier order matters here. The border comes first and is therefore not clipped. The clip
    // then confines the painted drawable to the 12dp rounded corners.
    ConstraintLayout(
        modifier = Modifier
            .border(0.5.dp, Color(0x26000000), RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(88.dp)
            .background(Color.White)
            .clip(RoundedCornerShape(12.dp))
            .paint(
                painterResource(bean.bgRes),
                sizeToIntrinsics = false,
                contentScale = ContentScale.FillBounds,
            ),
    ) {
    }
}

@Composable
fun MemberCenterTitleBar(modifier: Modifier, closeCallback: () -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // size comes before clickable, so the tap target is the full 56dp square, matching the bar
        // height set in MemberCenterScreen.
        BackIcon(
            Modifier
                .size(56.dp)
                .clickable { closeCallback() },
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.title_member_center),
            style = TextStyle(
                color = Color(0xFF19191A),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                lineHeight = 28.sp,
            ),
        )
    }
}
