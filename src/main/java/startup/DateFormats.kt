package startup

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    /** One key per calendar day, e.g. "2024-05-31". */
    @JvmField
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
