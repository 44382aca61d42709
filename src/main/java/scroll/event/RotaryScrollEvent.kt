/*
 * Immutable value for one rotary input step: the pixels scrolled vertically and horizontally and
 * the event's uptime in milliseconds, compared field by field in equals.
 */
package scroll.event

class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long
) {
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis

    /**
     * Computes (vertical·31 + horizontal)·31 + uptime over the fields' own hash codes.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode() * 31
        result = (result + horizontalScrollPixels.hashCode()) * 31
        return result + uptimeMillis.hashCode()
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis)"
}
