package app.member.ui

object FullWidthConstraints : (k2.e_2) -> Unit {
    override fun invoke(layout: k2.e_2) {
        // All three links use zero margins.
        k2.f0_2.a_2.a(layout.d, layout.c.b, 0.0f, 0.0f, 6, null)
        k2.f0_2.a_2.a(layout.f, layout.c.d, 0.0f, 0.0f, 6, null)
        k2.z_2.a_2.a(layout.g, layout.c.e, 0.0f, 0.0f, 6, null)
        layout.d(k2.y_2(k2.u_2.c))
        // The fixed height of 92 is 12 less than the 104 icon from IconConstraints2, so the icon
        // is taller than the card.
        layout.c(k2.y_2(k2.v_2(92f)))
    }
}
