/*
 * Filters text entered into an input field so that only letters and digits are kept. Each rejected
 * character fires the onInvalidChar callback once.
 */
package util2

import android.text.InputFilter
import android.text.Spanned

class AlphanumericInputFilter(val onInvalidChar: () -> Unit) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val sb = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c)) {
                sb.append(c)
            } else {
                onInvalidChar.invoke()
            }
        }
        // Returning null tells Android to accept the source unchanged. If anything was dropped,
        // the kept characters replace the input, e.g. "ab-c" becomes "abc" because 3 differs from
        // 4.
        return if (sb.length == end - start) {
            null
        } else {
            sb.toString()
        }
    }
}
