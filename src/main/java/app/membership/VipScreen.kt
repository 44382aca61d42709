/*
 * Builds a Compose membership purchase screen: VipContent stacks a top image, a status bar, a
 * header, a feature list, the sku rows, a continue button and a policy footer in one scrollable
 * ConstraintLayout, each constrained below the one before. Sku beans come from the skuFlow of the
 * view model in LocalVipViewModel, and the restore link depends on that view model's hasSkuList
 * LiveData. A tap on a sku row goes up through selectedSkuCallback, and the continue button goes
 * up through buyVipCallback. Highlighting reads each bean's isSelected flag, so the highlighted
 * row changes only when the flow emits new beans. Colours and the selected checkbox drawable come
 * from LocalColorScheme.
 */
package app.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import selnevia.instagram.video.downloader.photo.member.LocalVipViewModel
import selnevia.instagram.video.downloader.photo.member.model.SkuEqualsBean
import selnevia.instagram.video.downloader.photo.member.model.VipFeatureBean
import selnevia.instagram.video.downloader.photo.member.model.VipSkuWrapBean
import instagram.video.downloader.story.saver.R
import app.member.ui.MemberCenterLocals.LocalColorScheme
import app.policy2.PolicyFooter
import app.policy2.formatHtmlString as annotatedStringResource

/**
 * Horizontal inset for the sku rows only; the other sections use their own literal 24dp margins,
 * so changing this moves just the sku list.
 */
val DefaultSpacing = 24.dp

@Composable
fun SkuList(
    modifier: Modifier = Modifier,
    onSelect: (VipSkuWrapBean) -> Unit,
) {
    // Remembered for the lifetime of this composable; the rows draw their look from
    // bean.isSelected, not from this value.
    val selectedSku = remember { mutableStateOf<VipSkuWrapBean?>(null) }
    // Collecting with lifecycle awareness means the list stops updating while the screen's
    // lifecycle is below started.
    val skus = LocalVipViewModel.current.skuFlow.collectAsStateWithLifecycle()
    Column(modifier.padding(horizontal = DefaultSpacing)) {
        // Read from the same state as the loop below, so the count and the iterated list agree
        // within one composition.
        val size = skus.unwrap().size
        skus.value.forEachIndexed { index: Int, bean: VipSkuWrapBean ->
            SkuItem(bean) { selected ->
                selectedSku.value = selected
                onSelect(selected)
            }
            // Spacers go only between rows: with three skus, indices 0 and 1 get an 8dp gap and
            // the last row gets none.
            if (index < size - 1) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
    // Keyed on the selection, so it runs once at first composition and again after each tap.
    LaunchedEffect(selectedSku.value) {
        // Fall back to the bean that is already marked as selected.
        if (selectedSku.value == null) {
            // Only fills the local state; onSelect is not called here, so the caller hears of a
            // sku only after a tap. If no bean is flagged, the value stays null.
            selectedSku.value = skus.value.firstOrNull { it.isSelected }
        }
    }
}

/**
 * Returns the state's current value, so reading it inside a composable subscribes that composable
 * to changes.
 */
fun State<List<VipSkuWrapBean>>.unwrap() = value

@Composable
fun VipContent(
    backCallback: () -> Unit,
    policyCallback: (String) -> Unit,
    restoreCallback: () -> Unit,
    buyVipCallback: () -> Unit,
    selectedSkuCallback: (VipSkuWrapBean) -> Unit,
) {
    val config = LocalConfiguration.current
    val scrollState = rememberScrollState()

    // Fixed to the screen size and made scrollable, so content taller than the screen scrolls
    // inside this box.
    ConstraintLayout(
        Modifier
            .size(config.screenWidthDp.dp, config.screenHeightDp.dp)
            .verticalScroll(scrollState, enabled = true)
    ) {
        // Destructured in the order the sections are laid out; each constrainAs below uses one of
        // these references.
        val (topImage, topBar, header, features, skuList, continueButton, footer) = createRefs()
        val screenWidthDp = config.screenWidthDp
        // The top image keeps a 360:149 aspect ratio.
        val imageHeight = screenWidthDp * 149f / 360
        Image(
            painter = painterResource(id = R.drawable.bg_vip_guid_top),
            contentDescription = null,
            modifier = Modifier.constrainAs(topImage) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.value(screenWidthDp.dp)
                height = Dimension.value(imageHeight.dp)
            }
        )
        MemberStatusBanner(
            Modifier.constrainAs(topBar) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Tied to the image's top, not its bottom, so the 56dp bar overlays the upper part
                // of the image.
                top.linkTo(topImage.top)
                width = Dimension.fillToConstraints
                height = Dimension.value(56.dp)
            },
            backCallback,
            restoreCallback,
        )
        UpgradeHeader(
            Modifier.constrainAs(header) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The header starts 11dp below the image; every later section chains off the
                // bottom of the one before it.
                top.linkTo(topImage.bottom, 11.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
        )
        // Inset 24dp on each side and filled between those margins, so each row's width is the
        // screen width minus 48dp.
        FeatureList(
            Modifier.constrainAs(features) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(header.bottom, 12.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
        )
        // No side margins here because SkuList applies DefaultSpacing padding itself.
        SkuList(
            Modifier.constrainAs(skuList) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(features.bottom, 8.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            selectedSkuCallback,
        )
        ContinueButton(
            Modifier.constrainAs(continueButton) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                top.linkTo(skuList.bottom, 18.dp)
                width = Dimension.fillToConstraints
                // A fixed 52dp height means longer button text is not given more room.
                height = Dimension.value(52.dp)
            },
            buyVipCallback,
        )
        // Tied to both the button above and the parent bottom with a fixed 70dp height, so the
        // footer takes its place from the chain rather than from its own content height.
        Column(
            Modifier.constrainAs(footer) {
                start.linkTo(parent.start, 24.dp)
                end.linkTo(parent.end, 24.dp)
                bottom.linkTo(parent.bottom)
                top.linkTo(continueButton.bottom, 23.dp)
                width = Dimension.fillToConstraints
                height = Dimension.value(70.dp)
            },
            verticalArrangement = Arrangement.Bottom,
        ) {
            PolicyFooter(Modifier.fillMaxWidth(), policyCallback)
            // With Arrangement.Bottom this spacer keeps the policy text 24dp above the bottom of
            // the 70dp box.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
fun UpgradeHeader(modifier: Modifier) {
    // Both texts are centred horizontally within the full constrained width.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.upgrade_premium),
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 24.sp,
                fontWeight = FontWeight(700),
            ),
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            stringResource(R.string.text_guid_vip_detail),
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
            ),
        )
    }
}

@Composable
fun FeatureList(modifier: Modifier) {
    val context = LocalContext.current
    // The five entries are built once per composition and never change, so wrapping them in state
    // adds no updates.
    val features = remember {
        mutableStateOf(
            listOf(
                VipFeatureBean(
                    R.drawable.ic_vip_guid_remove_ads,
                    R.string.text_member_feature_ad
                ),
                VipFeatureBean(
                    R.drawable.ic_vip_guid_auto_download,
                    R.string.text_member_feature_download
                ),
                VipFeatureBean(
                    R.drawable.ic_vip_guid_bulk_download,
                    R.string.text_member_feature_bulk
                ),
                VipFeatureBean(
                    R.drawable.ic_vip_guid_multi_account,
                    R.string.text_member_feature_account
                ),
                VipFeatureBean(
                    R.drawable.ic_vip_guid_without_login,
                    R.string.text_member_feature_no_login
                ),
            )
        )
    }
    Column(modifier) {
        features.value.forEach {
            // Each string resource id is turned into an AnnotatedString by
            // annotatedStringResource, so the resource text can carry styling spans.
            VipFeatureRow(icon = it.icon, text = annotatedStringResource(it.textResId))
        }
    }
}

@Composable
fun VipFeatureRow(
    icon: Int,
    text: AnnotatedString,
) {
    val scheme = LocalColorScheme.current
    // Rows have a fixed 40dp height, so five features always take 200dp regardless of text length.
    Row(
        Modifier
            .fillMaxWidth()
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted with the scheme colour, which replaces the drawable's own colours.
        Icon(
            painterResource(icon), null,
            modifier = Modifier.size(24.dp),
            tint = scheme.vipGuidIconTintColor,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text,
            style = TextStyle(
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
            ),
        )
    }
}

@Composable
fun ContinueButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val scheme = LocalColorScheme.current
    // clip comes before background and clickable, so both the fill and the press ripple stay
    // inside the 12dp rounded corners.
    val mod = modifier
        .clip(RoundedCornerShape(12.dp))
        .background(scheme.vipGuidContinueButtonColor, RoundedCornerShape(12.dp))
    Box(
        mod.clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            stringResource(R.string.continue_text),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            ),
        )
    }
}

@Composable
fun SkuItem(
    skuWrapBean: VipSkuWrapBean,
    onSelect: (VipSkuWrapBean) -> Unit
) {
    val scheme = LocalColorScheme.current
    // The wrapper's sku holds the store detail; its price string and its sku id drive what is
    // shown.
    val detail = skuWrapBean.sku
    val price = detail.price
    val mod1 = Modifier
        .fillMaxWidth()
        .height(56.dp)
    // The 2dp border is applied before the clip, and only selected rows get one; unselected rows
    // rely on the grey background alone.
    val mod2 = if (skuWrapBean.isSelected) {
        mod1.border(
            2.dp,
            scheme.vipGuidSkuSelectedColor,
            RoundedCornerShape(12.dp)
        )
    } else {
        mod1
    }
    val mod3 = mod2.clip(RoundedCornerShape(12.dp))
    // Selected rows turn white and unselected ones use a light grey, so selection is visible even
    // without the border.
    val bgOne = if (skuWrapBean.isSelected) Color.White else Color(0xFFF6F8FA)
    val mod4 = mod3.background(bgOne, RoundedCornerShape(12.dp))
    // The whole row is clickable and passes back the bean it was built from, not a copy marked as
    // selected.
    ConstraintLayout(
        mod4.clickable { onSelect(skuWrapBean) }
    ) {
        val (checkbox, period, priceInfo, badge) = createRefs()
        Box(
            Modifier
                .constrainAs(badge) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    // The badge is only shown for skus that carry a type label.
                    visibility = if (skuWrapBean.typeValue == null) Visibility.Gone else Visibility.Visible
                }
                .paint(
                    painterResource(R.drawable.ic_saved_item_un_select),
                    contentScale = ContentScale.FillBounds,
                ),
            contentAlignment = Alignment.Center,
        ) {
            skuWrapBean.typeValue?.let {
                Text(
                    stringResource(it, "50%"),
                    style = TextStyle(
                        color = Color(0xFF1A1A1A),
                        fontSize = 10.sp,
                        fontWeight = FontWeight(500),
                    ),
                )
            }
        }
        // Selected rows take their checkbox drawable from the colour scheme; unselected rows
        // always use the same fixed drawable.
        val checkboxRes = if (skuWrapBean.isSelected) {
            scheme.vipGuidSkuSelectedCheckbox
        } else {
            R.drawable.ic_sku_un_select
        }
        Image(
            painterResource(checkboxRes),
            null,
            Modifier.constrainAs(checkbox) {
                start.linkTo(parent.start, 11.dp)
                centerVerticallyTo(parent)
                width = Dimension.value(12.dp)
                height = Dimension.value(12.dp)
            },
            contentScale = ContentScale.FillBounds,
        )
        // Maps known store ids to period labels; any other id yields an empty label, so the row
        // shows only its price.
        val periodText = when (detail.sku) {
            "ads_free_weekly" -> stringResource(R.string.weekly)
            "ads_free_monthly" -> stringResource(R.string.monthly)
            "ads_free_yearly" -> stringResource(R.string.yearly)
            "ads_free_half_yearly" -> stringResource(R.string.semiannually)
            "no_ads_lifetime" -> stringResource(R.string.life_time)
            else -> ""
        }
        val periodStyle = if (skuWrapBean.isSelected) {
            TextStyle(
                color = scheme.vipGuidSkuSelectedColor,
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
            )
        } else {
            TextStyle(
                color = Color(0xFF19191A),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
            )
        }
        // Placed 6dp after the 12dp checkbox, which sits 11dp from the row's start.
        Text(
            periodText,
            Modifier.constrainAs(period) {
                centerVerticallyTo(parent)
                start.linkTo(checkbox.end, 6.dp)
            },
            style = periodStyle,
        )
        // Pinned 18dp from the end and sized to its content, so long prices grow leftward toward
        // the period label.
        SkuPriceInfo(
            Modifier.constrainAs(priceInfo) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end, 18.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            price,
            skuWrapBean.isSelected,
            skuWrapBean.equalsValue,
            skuWrapBean.sku.sku,
            skuWrapBean.fakeOriginPrice,
        )
    }
}

@Composable
fun SkuPriceInfo(
    modifier: Modifier = Modifier,
    price: String,
    isSelected: Boolean,
    equalsValue: SkuEqualsBean?,
    sku: String,
    fakeOriginPrice: String?,
) {
    val scheme = LocalColorScheme.current
    Column(
        modifier,
        horizontalAlignment = Alignment.End,
    ) {
        // The crossed-out original price, when present, comes before the real price on the same
        // line.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both null and empty strings skip the crossed-out price and its 5dp gap.
            if (!fakeOriginPrice.isNullOrEmpty()) {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        fakeOriginPrice,
                        Modifier.paint(
                            painterResource(R.drawable.ic_fake_price_line),
                            contentScale = ContentScale.FillBounds,
                        ),
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
            }
            // Selection changes both colour and weight, matching the period label's styling in
            // SkuItem.
            Text(
                price,
                style = TextStyle(
                    color = if (isSelected) scheme.vipGuidSkuSelectedColor else Color(0xFF19191A),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(if (isSelected) 700 else 400),
                    textAlign = TextAlign.Right,
                ),
            )
        }
        // Rows without equalsValue show no second line and no 4dp gap, so their price sits alone
        // in the column.
        equalsValue?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                stringResource(
                    it.preValueInt,
                    it.placeholderContent,
                ),
                style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 11.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Right,
                ),
            )
        }
    }
}

@Composable
fun MemberStatusBanner(
    modifier: Modifier,
    onBack: () -> Unit,
    onRestore: () -> Unit,
) {
    val vm = LocalVipViewModel.current
    val live = vm.hasSkuList
    // Starts as false until the LiveData emits, so the restore link shows on first frames even if
    // the value later turns true.
    val isVip by live.observeAsState(false)
    ConstraintLayout(modifier) {
        val (backIcon, restoreText) = createRefs()
        // The back arrow has no content description and a tap target only as large as the icon
        // itself.
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(backIcon) {
                    start.linkTo(parent.start, 16.dp)
                    centerVerticallyTo(parent)
                }
                .clickable { onBack() },
        )
        // Restoring purchases is only offered to users who are not members yet.
        if (isVip != true) {
            // When the value becomes true this Text leaves the composition, and restoreText is
            // left without a placed composable.
            Text(
                stringResource(R.string.restore),
                modifier = Modifier
                    .constrainAs(restoreText) {
                        end.linkTo(parent.end, 16.dp)
                        centerVerticallyTo(parent)
                    }
                    .clickable { onRestore() },
            )
        }
    }
}
