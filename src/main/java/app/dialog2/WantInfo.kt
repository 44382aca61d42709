/*
 * Holds a key, an integer contentResId and a mutable isCheck flag that starts as false.
 */
package app.dialog2

data class WantInfo(
    val key: String,
    val contentResId: Int,
    var isCheck: Boolean = false
)
