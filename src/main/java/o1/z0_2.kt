/*
 * Runs block through the snapshot observer from k_2.f(this), creating the m0_2 observer once and
 * caching it in h.
 */
package o1

fun <T> T.a(block: () -> Unit) where T : u0.h_2.c_2, T : y0_2 {
    val observer = this.h ?: m0_2(this).also { this.h = it }
    k_2.f(this).snapshotObserver.d(
        observer,
        m0_2.e,
        block
    )
}
