package app.functions

/**
 * @suppress
 */
typealias Function1<P1, R> = (p1: P1) -> R
