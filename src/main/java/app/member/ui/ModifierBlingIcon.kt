/*
 * Calls MemberCenterComposables.MemberActionButton with the stored modifier, setting flags' lowest
 * bit before ik.d_2.v.
 */
package app.member.ui

class ModifierBlingIcon(val modifier: u0.h_2?, val flags: Int) : (i0.i_2, Int) -> Unit {

    override fun invoke(composer: i0.i_2, changed: Int) {
        MemberCenterComposables.MemberActionButton(modifier, composer, ik.d_2.v(flags or 1))
    }

}
