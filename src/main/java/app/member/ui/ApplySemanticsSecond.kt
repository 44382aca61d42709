/*
 * Hands each argument and semanticsConfig on to k2.e0_2.a, returning its result.
 */
package app.member.ui

class ApplySemanticsSecond(val semanticsConfig: k2.c0_2) : (s1.w_2) -> Unit {
    override fun invoke(semantics: s1.w_2) = k2.e0_2.a(semantics, semanticsConfig)
}
