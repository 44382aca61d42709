package vector.drawable

import c3.d_2
import z0.n_2
import z0.o_2
import z0.v_2
import z0.w0_2

internal object BrushFactory {
    @JvmStatic
    fun toBrush(brush: d_2): n_2? {
        // Null unless e() holds; a non-null a takes precedence over c.
        return brush.takeIf { it.e() }
            ?.run { a?.let { o_2(it) } ?: w0_2(v_2.b(c)) }
    }
}
