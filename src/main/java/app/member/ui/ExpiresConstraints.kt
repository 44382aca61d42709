package app.member.ui

/**
 * anchors is the title ref. The side links keep 16, one link targets anchors.e, and the last keeps
 * 12 from the parent.
 */
class ExpiresConstraints(val anchors: k2.i_2) : (k2.e_2) -> Unit {
    override fun invoke(layout: k2.e_2) {
        k2.f0_2.a_2.a(layout.d, layout.c.b, 16f, 0.0f, 4, null)
        k2.f0_2.a_2.a(layout.f, layout.c.d, 16f, 0.0f, 4, null)
        k2.z_2.a_2.a(layout.e, anchors.e, 0.0f, 0.0f, 6, null)
        k2.z_2.a_2.a(layout.g, layout.c.e, 12f, 0.0f, 4, null)
        layout.d(k2.y_2(k2.u_2.c))
        layout.c(k2.y_2(k2.w_2.c))
    }
}
