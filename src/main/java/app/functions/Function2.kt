package app.functions

/**
 * @suppress
 */
typealias Function2<P1, P2, R> = (p1: P1, p2: P2) -> R
