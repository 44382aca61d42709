package app.member.ui

object IconConstraints2 : (k2.e_2) -> Unit {
    override fun invoke(layout: k2.e_2) {
        k2.z_2.a_2.a(layout.e, layout.c.c, 0.0f, 0.0f, 6, null)
        k2.f0_2.a_2.a(layout.f, layout.c.d, 0.0f, 0.0f, 6, null)
        // One value for both dimensions keeps the icon square, 104 by 104.
        val size = 104f
        layout.d(k2.y_2(k2.v_2(size)))
        layout.c(k2.y_2(k2.v_2(size)))
    }
}
