/*
 * Calls MemberLinkButton with the stored modifier, setting the lowest flag bit and then passing
 * the flags through updateChangedFlags.
 */
package app.member.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class MemberRowComposable(val modifier: Modifier, val flags: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        MemberLinkButton(modifier, composer, updateChangedFlags(flags or 1))
    }
}
