package app.functions

/**
 * @suppress
 */
typealias Function3<P1, P2, P3, R> = (p1: P1, p2: P2, p3: P3) -> R
