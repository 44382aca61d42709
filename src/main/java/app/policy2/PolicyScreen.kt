/*
 * Provides the pieces of a policy screen: a back arrow that mirrors itself for right-to-left
 * layouts, a footer with two tappable legal links and a short scrolling subscription note, and a
 * helper that turns an HTML string resource into styled Compose text. The footer reports taps only
 * as the keys "terms" or "policy" through its callback, so the caller decides what to open. The
 * two footer links and the note share one gray color. The HTML helper reads resources, so it must
 * be called from composition like the other functions here.
 */
package app.policy2

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.HtmlCompat
import instagram.video.downloader.story.saver.R

/**
 * The caller's modifier sets the box size and position, and the 24dp arrow sits in its top-end
 * corner, which becomes the left side under right-to-left layouts.
 */
@Composable
fun BackButtonIcon(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopEnd
    ) {
        val layoutDirection = LocalLayoutDirection.current

        val mirror = layoutDirection == LayoutDirection.Rtl

        // Flip the arrow horizontally for right-to-left layouts
        val mirrorValue = if (mirror) -1f else 1f
        // Scaling by -1 on x flips the image about its own center, so the mirrored arrow keeps the
        // same 24dp bounds.
        Image(
            painter = painterResource(R.drawable.ic_back_member),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .scale(mirrorValue, 1f),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Tapping the left link calls policyCallback("terms") and tapping the right link calls
 * policyCallback("policy"); callers must match on these exact strings.
 */
@Composable
fun PolicyFooter(modifier: Modifier, policyCallback: (String) -> Unit) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // The terms and policy links are pinned to opposite top corners, and the subscription note
        // is anchored below the terms link.
        val (terms, privacyPolicy, subscription) = createRefs()
        val textColor = Color(0xFF999999)

        Text(
            modifier = Modifier
                .constrainAs(terms) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .clickable {
                    policyCallback("terms")
                },
            text = stringResource(R.string.terms_of_use),
            style = TextStyle(
                color = textColor,
                fontSize = 10.sp,
                fontWeight = FontWeight(500),
                textDecoration = TextDecoration.Underline
            )
        )


        Text(
            modifier = Modifier
                .constrainAs(privacyPolicy) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .clickable {
                    policyCallback("policy")
                },
            text = stringResource(R.string.privacy_policy),
            style = TextStyle(
                color = textColor,
                fontSize = 10.sp,
                fontWeight = FontWeight(500),
                textDecoration = TextDecoration.Underline
            )
        )


        // The scroll state is remembered so the note's scroll position survives recomposition.
        val scroll = rememberScrollState()


        Box(
            modifier = Modifier
                .constrainAs(subscription) {
                    centerHorizontallyTo(parent)
                    top.linkTo(terms.bottom, margin = 8.dp)
                    // Width spans the parent between its edges, and the fixed 30dp height means
                    // longer text scrolls inside the box instead of making the footer taller.
                    width = Dimension.fillToConstraints
                    height = Dimension.value(30.dp)
                }
                .verticalScroll(state = scroll, reverseScrolling = false)
        ) {
            Text(
                text = stringResource(
                    R.string.subscription_of_ins_pro,
                    stringResource(R.string.app_name)
                ),
                style = TextStyle(
                    color = textColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight(400)
                ),
            )

        }
    }
}


/**
 * The arguments are formatted into the resource before the HTML is parsed, so any markup inside an
 * argument is parsed as well.
 */
@Composable
fun formatHtmlString(@StringRes stringRes: Int, vararg args: Any): AnnotatedString {
    val htmlString = stringResource(stringRes, *args)

    // Keyed on the formatted text, so the HTML is parsed again only when the text or its arguments
    // change.
    val spanned = remember(htmlString) {
        HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    // Convert the Android spans into Compose span styles
    return remember(spanned) {
        buildAnnotatedString {
            // The span offsets index into this tag-free text, so the styles added below line up
            // with it. For example, "Get <b>Pro</b>" becomes "Get Pro" with a bold span covering 4
            // to 7.
            append(spanned.toString())

            // Fetching spans of type Any returns every span; only the types matched below are
            // converted, and all others are dropped.
            val spans = spanned.getSpans(0, spanned.length, Any::class.java)

            for (span in spans) {
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)

                when (span) {
                    is StyleSpan -> {
                        // Only these three typeface styles add a style; a StyleSpan with any other
                        // style value is skipped.
                        when (span.style) {
                            Typeface.BOLD -> addStyle(
                                SpanStyle(fontWeight = FontWeight.Bold),
                                start,
                                end
                            )

                            Typeface.ITALIC -> addStyle(
                                SpanStyle(fontStyle = FontStyle.Italic),
                                start,
                                end
                            )

                            Typeface.BOLD_ITALIC -> addStyle(
                                SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                    fontStyle = FontStyle.Italic
                                ), start, end
                            )
                        }
                    }

                    is UnderlineSpan -> {
                        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                    }

                    is ForegroundColorSpan -> {
                        // The span stores its color as an ARGB int, which this Color constructor
                        // reads as ARGB, so transparency is kept.
                        val color = Color(span.foregroundColor)
                        addStyle(SpanStyle(color = color), start, end)
                    }
                }
            }
        }
    }
}
