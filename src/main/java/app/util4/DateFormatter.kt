/*
 * Holds a lazily created Gson instance and formats dates in UTC with the default locale, creating
 * a new SimpleDateFormat on each call.
 */
package app.util4

import com.google.gson.Gson as JsonEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter {
    val factory by lazy { JsonEncoder() }

    fun format(pattern: String, date: Date): String {
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }
}
