/*
 * Mutable pair of a parse result and a message, both starting null.
 */
package soldedex

import network2.ParseResult2

class ParseResultHolder<R> {
    @JvmField
    var result: ParseResult2<R>? = null

    @JvmField
    var message: String? = null
}
