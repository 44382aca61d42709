/*
 * Forwards each argument with the stored semanticsConfig to k2.e0_2.a.
 */
package app.member.ui

class MemberLinkButton(val semanticsConfig: k2.c0_2) : (s1.w_2) -> Unit {
    override fun invoke(semantics: s1.w_2) = k2.e0_2.a(semantics, semanticsConfig)
}
