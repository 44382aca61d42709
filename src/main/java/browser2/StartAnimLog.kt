/*
 * Supplies a fixed log message for the start of the refresh animation.
 */
package browser2

data object StartAnimLog : Function0<String> {
    override fun invoke(): String = "setInRefresh: start anim"
}
