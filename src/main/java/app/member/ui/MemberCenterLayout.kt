/*
 * Calls MemberCenterTitle with the stored modifier, callback and flags, first setting the lowest
 * flag bit and then passing the flags through updateChangedFlags.
 */
package app.member.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class MemberCenterLayout(
    val modifier: Modifier,
    val callback: () -> Unit,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        MemberCenterTitle(modifier, callback, composer, updateChangedFlags(flags or 1))
    }
}
