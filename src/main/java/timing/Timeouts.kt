package timing

import do_.e0_2
import do_.h0_2

object Timeouts {
    /**
     * Created once when Timeouts is first accessed, then shared by every caller.
     */
    val timeouts: e0_2 = h0_2(5000L, Long.MAX_VALUE)
}
