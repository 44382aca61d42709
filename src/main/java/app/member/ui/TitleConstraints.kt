package app.member.ui

/**
 * anchors is the expiry ref. The first two links use margin 16 and the third uses 4. The last link
 * targets anchors.c. Height is fixed at 40.
 */
class TitleConstraints(val anchors: k2.i_2) : (k2.e_2) -> Unit {
    override fun invoke(layout: k2.e_2) {
        k2.f0_2.a_2.a(layout.d, layout.c.b, 16f, 0.0f, 4, null)
        k2.f0_2.a_2.a(layout.f, layout.c.d, 16f, 0.0f, 4, null)
        k2.z_2.a_2.a(layout.e, layout.c.c, 4f, 0.0f, 4, null)
        k2.z_2.a_2.a(layout.g, anchors.c, 0.0f, 0.0f, 6, null)
        layout.d(k2.y_2(k2.u_2.c))
        layout.c(k2.y_2(k2.v_2(40f)))
    }
}
