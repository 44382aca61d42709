/*
 * Supplies log text naming a file and its expiry, with expiryTime read as epoch milliseconds by
 * java.util.Date.
 */
package app.log

import java.io.File
import java.util.Date

class ExpiredFileMessage(
    private val file: File,
    private val expiryTime: Long,
) : Function0<Any> {

    override fun invoke(): Any {
        return "$file is expired at ${Date(expiryTime)}"
    }
}
