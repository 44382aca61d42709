/*
 * Renders the member-center header: one constrained column, placed by ExpiresColumnConstraints,
 * that shows a title from the view model and then, when expiry data is present, an icon-and-text
 * row. The expiry holder is built from MemberExpiresRepository.currentExpires() only when the
 * value read back from the composer is the sentinel. That one holder then supplies both expiry
 * fields. Every x(...) and C() opened for the column has a paired call further down, in reverse
 * order.
 */
package app.member.ui

import androidx.compose.ui.platform.g1_2
import expires.MemberExpiresRepository
import i0.r2_2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.member.model.MemberExpiresBean

/**
 * Header column: a title from expiresState.memberState, then an expiry row that appears only when
 * both expiry fields are present.
 */
class MemberExpiresContent(
    val layoutScope: k2.p_2,
    changed: Int,
    val onClick: () -> Unit,
    val expiresState: MemberCenterViewModel
) : (i0.i_2, Int) -> Unit {

    override fun invoke(composer: i0.i_2, changed: Int) {
        // Skip when the parameters are unchanged and the composer allows skipping
        if (((changed and 0xb) xor 2) == 0 && composer.i()) {
            composer.G()
        } else {
            layoutScope.d()
            // Only one reference is taken here, from layoutScope.b(), whereas MemberCardContent
            // and MemberBlingCard take two from a refs object.
            val columnRef = layoutScope.b()
            val modifier = u0.h_2.a_2.c
            val columnModifier = layoutScope.a(modifier, columnRef, ExpiresColumnConstraints)

            // Column with the title and the optional expiry row
            val centerHorizontally = u0.a_2.a_3.g
            composer.x(-483455358)
            val columnPolicy = z.h_2.a(z.a_2.c, centerHorizontally, composer, 48)
            composer.x(-1323940314)
            // The three composition locals are kept in variables so that the expiry row below
            // reads the same ones again.
            val densityLocal = g1_2.e_4
            val density = composer.E(densityLocal)
            val layoutDirectionLocal = g1_2.k_3
            val layoutDirection = composer.E(layoutDirectionLocal)
            val viewConfigurationLocal = g1_2.p_3
            val viewConfiguration = composer.E(viewConfigurationLocal)
            val nodeFactory = o1.i_2.a_2.b_4
            val columnContent = m1.s_2.b(columnModifier)
            if (composer.k() !is i0.e_2<*>) {
                a.c_2.o()
            }
            composer.C()
            if (composer.f()) {
                composer.r(nodeFactory)
            } else {
                composer.o()
            }
            composer.D()
            // The setter values are also kept for the row's four updates below.
            val setMeasurePolicy = o1.i_2.a_2.e_4
            r2_2.a(composer, columnPolicy, setMeasurePolicy)
            val setDensity = o1.i_2.a_2.d_4
            r2_2.a(composer, density, setDensity)
            val setLayoutDirection = o1.i_2.a_2.f_4
            r2_2.a(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = o1.i_2.a_2.g
            val columnUpdater =
                g0.w_2.a(composer, viewConfiguration, setViewConfiguration, composer, "composer", composer)
            columnContent.invoke(columnUpdater, composer, 0)
            composer.x(2058660585)
            // The title text comes from expiresState.memberState.value and is drawn at size 20 and
            // weight 500 in a fixed color.
            val title = l1.a_2.o(expiresState.memberState.value, composer, 0)
            val titleSize = k1.e_2.t(20)
            val titleWeight = z1.x_2(500)
            val titleColor = z0.v_2.c(4294967295L)
            val titleStyle = u1.b0_2(
                titleColor, titleSize, titleWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                null, 0L, null, null, null, null, null, 4194296
            )
            g0.j0_2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 0, 0, 65534
            )

            composer.x(-492369756)
            var expiresHolder = composer.y()
            // The holder is created with a.c_2.q from MemberExpiresRepository.currentExpires()
            // only when the read-back value is the sentinel, then stored with composer.p;
            // otherwise the read-back holder is used.
            if (expiresHolder === i0.i_2.a_2.b) {
                expiresHolder = a.c_2.q(MemberExpiresRepository.currentExpires(), null, 2, null)
                composer.p(expiresHolder)
            }
            composer.M()
            val expires = expiresHolder as i0.b1_2<*>
            // Both fields are read from the same holder value and are null when that value is
            // null.
            val ttl = (expires.value as MemberExpiresBean?)?.preValueInt
            val placeholderContent = (expires.value as MemberExpiresBean?)?.placeholderContent

            // This group key is paired with the M() after the if block, so the count matches
            // whether or not the row is emitted.
            composer.x(277709942)
            // Example: ttl = 5 with placeholderContent "" fails isNullOrEmpty, so no row appears;
            // ttl = null skips it too. Only a non-null ttl together with non-empty
            // placeholderContent shows the icon and text.
            if (ttl != null && !placeholderContent.isNullOrEmpty()) {
                val centerVertically = u0.a_2.a_3.f
                composer.x(693286680)
                val rowPolicy = z.l0_2.a(z.a_2.b, centerVertically, composer, 48)
                composer.x(-1323940314)
                val rowDensity = composer.E(densityLocal)
                val rowLayoutDirection = composer.E(layoutDirectionLocal)
                val rowViewConfiguration = composer.E(viewConfigurationLocal)
                // The row uses the plain base modifier, not columnModifier, so the column's
                // constraints apply to the column alone.
                val rowContent = m1.s_2.b(modifier)
                if (composer.k() !is i0.e_2<*>) {
                    a.c_2.o()
                }
                composer.C()
                if (composer.f()) {
                    composer.r(nodeFactory)
                } else {
                    composer.o()
                }
                composer.D()
                r2_2.a(composer, rowPolicy, setMeasurePolicy)
                r2_2.a(composer, rowDensity, setDensity)
                r2_2.a(composer, rowLayoutDirection, setLayoutDirection)
                r2_2.a(composer, rowViewConfiguration, setViewConfiguration)
                composer.c()
                val rowUpdater = i0.a2_2<o1.i_2>(composer)
                rowContent.invoke(rowUpdater, composer, 0)
                composer.x(2058660585)
                // The icon's modifier is built from 24f, and the call after the icon uses 6f,
                // ahead of the text.
                val iconModifier = z.p0_2.i(modifier, 24f)
                w.m1_2.a(
                    r1.d_2.a(R.drawable.ic_member_expires_time, composer, 0),
                    null, iconModifier, null, m1.f_2.a_2.b, 0.0f, null, composer, 25016, 104
                )
                a.c_2.e(z.p0_2.k(modifier, 6f), composer, 6)
                // ttl is passed first, and placeholderContent as the only element of the argument
                // array.
                val expiresText = l1.a_2.p(ttl, arrayOf<Any>(placeholderContent), composer, 64)
                // The expiry text uses size 12, line height 18 and weight 400.
                val textSize = k1.e_2.t(12)
                val lineHeight = k1.e_2.t(18)
                val textWeight = z1.x_2(400)
                val textColor = z0.v_2.c(4294967295L)
                g0.j0_2.b(
                    expiresText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    u1.b0_2(
                        textColor, textSize, textWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        null, null, lineHeight, null, null, null, null, null, 4128760
                    ),
                    composer, 0, 0, 65534
                )
                g0.x_2.a(composer)
            }
            // This M() closes the 277709942 group; the next four pair, in reverse, with the
            // column's x(2058660585), C(), x(-1323940314) and x(-483455358).
            composer.M()
            composer.M()
            composer.q()
            composer.M()
            composer.M()
        }
    }
}
