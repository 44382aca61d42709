package app.functions

/**
 * @suppress
 */
typealias Function0<R> = () -> R
