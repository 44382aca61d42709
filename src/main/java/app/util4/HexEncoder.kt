/*
 * Turns a UByte into two lowercase hex digits, for example 10 into "0a".
 */
package app.util4

internal object HexEncoder : Function1<UByte, String> {
    override fun invoke(p1: UByte): String {
        return p1.toInt().toString(16).padStart(2, '0')
    }
}
