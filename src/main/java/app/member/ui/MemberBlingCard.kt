/*
 * Draws the member card backdrop: a full-width card placed by FullWidthConstraints, then the bling
 * image placed by IconConstraints2 in the top-end corner. Both layout references come from the
 * same refs object taken from layoutScope. Each modifier pairs the base modifier with one
 * reference and its constraint lambda. The card's modifier also carries
 * colorScheme.memberCenterCardBg and a shape built from 12.
 */
package app.member.ui

import androidx.compose.ui.platform.w1_2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.compose.MemberColorScheme

class MemberBlingCard(
    val layoutScope: k2.p_2,
    changed: Int,
    val onClick: () -> Unit,
    val colorScheme: MemberColorScheme
) : (i0.i_2, Int) -> Unit {

    override fun invoke(composer: i0.i_2, changed: Int) {
        // Skip when the parameters are unchanged and the composer allows skipping
        if (((changed and 0xb) xor 2) == 0 && composer.i()) {
            // Taken when changed is, for example, 2 or 6: both give 2 after and 0xb, and 2 xor 2 =
            // 0. With changed = 3 the result is 1, so the card is rebuilt.
            composer.G()
        } else {
            layoutScope.d()
            val refs = layoutScope.c()
            val cardRef = refs.a()
            val blingRef = refs.b()
            val modifier = u0.h_2.a_2.c
            val cardModifier = layoutScope.a(modifier, cardRef, FullWidthConstraints)
            val cardBackground = colorScheme.memberCenterCardBg
            val cardShape = d0.g_2.a(12)
            MemberCenterComposables.MemberCenterCard(
                cardModifier.p0(w.d_2(null, cardBackground, 1.0f, cardShape, w1_2.a_5, 1)),
                composer,
                0
            )
            val blingModifier = layoutScope.a(modifier, blingRef, IconConstraints2)
            // The image from R.mipmap.ic_member_bling_big gets its size only from
            // IconConstraints2.
            val blingPainter = r1.d_2.a(R.mipmap.ic_member_bling_big, composer, 0)
            w.m1_2.a(blingPainter, null, blingModifier, null, m1.f_2.a_2.b, 0.0f, null, composer, 24632, 104)
        }
    }
}
