/*
 * Lays out one member card inside a constraint layout: a 40 dp title box at the top and, below it,
 * a nested constraint layout holding this member's expiry content. The title and expiry blocks
 * constrain each other. Each constraint object is rebuilt when composer.N reports a change for the
 * reference it points to; otherwise the object read back from the composer is used. The nested
 * layout also reads its measurer, scope and a boolean holder back from the composer and passes
 * them to k2.n_2.b. The pair that call returns supplies the measure policy and the callback handed
 * to MemberCardExpiresContent.
 */
package app.member.ui

import androidx.compose.ui.platform.g1_2
import i0.r2_2
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

class MemberCardContent(
    val layoutScope: k2.p_2,
    changed: Int,
    val onClick: () -> Unit,
    val member: MemberDataBean
) : (i0.i_2, Int) -> Unit {

    override fun invoke(composer: i0.i_2, changed: Int) {
        // Skip when the parameters are unchanged and the composer allows skipping
        if (((changed and 0xb) xor 2) == 0 && composer.i()) {
            composer.G()
        } else {
            layoutScope.d()
            val refs = layoutScope.c()
            val titleRef = refs.a()
            val expiresRef = refs.b()
            val modifier = u0.h_2.a_2.c
            composer.x(1157296644)
            val expiresRefChanged = composer.N(expiresRef)
            var titleConstraints = composer.y()
            // A new TitleConstraints is made only when composer.N returned true for expiresRef or
            // the read-back value is the sentinel i0.i_2.a_2.b. It is then passed to composer.p;
            // otherwise the read-back object is used as is.
            if (expiresRefChanged || titleConstraints === i0.i_2.a_2.b) {
                // TitleConstraints links the title's bottom to expiresRef's top, and
                // ExpiresConstraints links the expiry top to titleRef's bottom, so the two blocks
                // stack as a vertical chain.
                titleConstraints = TitleConstraints(expiresRef)
                composer.p(titleConstraints)
            }
            composer.M()
            val titleModifier = layoutScope.a(modifier, titleRef, titleConstraints as (k2.e_2) -> Unit)

            // Box holding the title text
            val topStart = u0.a_2.a_3.c
            composer.x(733328855)
            val boxPolicy = z.f_2.d(topStart, false, composer, 6)
            composer.x(-1323940314)
            val density = composer.E(g1_2.e_4)
            val layoutDirection = composer.E(g1_2.k_3)
            val viewConfiguration = composer.E(g1_2.p_3)
            val nodeFactory = o1.i_2.a_2.b_4
            val boxContent = m1.s_2.b(titleModifier)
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
            r2_2.a(composer, boxPolicy, o1.i_2.a_2.e_4)
            r2_2.a(composer, density, o1.i_2.a_2.d_4)
            r2_2.a(composer, layoutDirection, o1.i_2.a_2.f_4)
            val boxUpdater = g0.w_2.a(composer, viewConfiguration, o1.i_2.a_2.g, composer, "composer", composer)
            boxContent.invoke(boxUpdater, composer, 0)
            composer.x(2058660585)
            // The member's title is drawn at size 14 and weight 400 in a fixed color; the box's 40
            // dp height comes from TitleConstraints, not from the text.
            val title = l1.a_2.o(member.title, composer, 0)
            val titleSize = k1.e_2.t(14)
            val titleWeight = z1.x_2(400)
            val titleColor = z0.v_2.c(4279834906L)
            g0.j0_2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                u1.b0_2(
                    titleColor, titleSize, titleWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    f2.h_2(5), null, 0L, null, null, null, null, null, 4177912
                ),
                composer, 0, 0, 65534
            )
            // These four calls pair, in reverse order, with the x(2058660585), C(), x(-1323940314)
            // and x(733328855) calls made for the title box; keep both sides equal in number when
            // editing.
            composer.M()
            composer.q()
            composer.M()
            composer.M()

            composer.x(1157296644)
            val titleRefChanged = composer.N(titleRef)
            var expiresConstraints = composer.y()
            // Mirrors the title step: ExpiresConstraints is rebuilt when composer.N reports a
            // change for titleRef or only the sentinel was read back.
            if (titleRefChanged || expiresConstraints === i0.i_2.a_2.b) {
                expiresConstraints = ExpiresConstraints(titleRef)
                composer.p(expiresConstraints)
            }
            composer.M()
            val expiresModifier = layoutScope.a(modifier, expiresRef, expiresConstraints as (k2.e_2) -> Unit)

            // Nested constraint layout for the expiry row
            val rememberedMeasurer = w.r_2.a(composer, -270267587, -3687241)
            val empty = i0.i_2.a_2.b
            // The measurer is built with xk.b_2.a only when the read-back value is the sentinel
            // held in empty; the same check, using xk.a_2.a, yields innerScope.
            val measurer = (if (rememberedMeasurer === empty) xk.b_2.a(composer) else rememberedMeasurer) as k2.c0_2
            composer.M()
            composer.x(-3687241)
            val rememberedScope = composer.y()
            val innerScope = (if (rememberedScope === empty) xk.a_2.a(composer) else rememberedScope) as k2.p_2
            composer.M()
            composer.x(-3687241)
            var remeasureRequested = composer.y()
            // The boolean holder starts as false and is stored with composer.p when first created.
            if (remeasureRequested === empty) {
                remeasureRequested = a.c_2.q(false, null, 2, null)
                composer.p(remeasureRequested)
            }
            composer.M()
            // The returned pair is split by position: the first element is cast to the measure
            // policy and the second to a no-argument callback.
            val policyPair = k2.n_2.b(257, innerScope, remeasureRequested as i0.b1_2<Boolean>, measurer, composer, 4544)
            val measurePolicy = policyPair.first as m1.g0_2
            val onHelpersChanged = policyPair.second as () -> Unit
            // MemberCardExpiresContent receives innerScope, the callback from the pair and this
            // card's member, while the expiry modifier carries ExpiresSemanticsAction built on the
            // same measurer passed to k2.n_2.b.
            m1.s_2.a(
                l1.a_2.n(expiresModifier, false, ExpiresSemanticsAction(measurer), 1),
                p0.c_2.a(composer, -819894182, true, MemberCardExpiresContent(innerScope, 0, onHelpersChanged, member)),
                measurePolicy, composer, 48, 0
            )
            composer.M()
        }
    }
}
