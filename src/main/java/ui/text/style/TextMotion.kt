/*
 * Two preset text motion settings, each pairing an internal mode value with an animated flag;
 * equality and hashing use both fields. toString names the preset that equals this instance, and
 * otherwise returns Invalid.
 */
package ui.text.style

/**
 * Text motion settings.
 */
class TextMotion
/**
 * The constructor is internal, so code outside the module can only use Static and Animated.
 */
internal constructor(
    private val mode: Mode,
    val animated: Boolean
) {
    companion object {
        val Static = TextMotion(Mode(2), false)

        val Animated = TextMotion(Mode(1), true)
    }

    @JvmInline
    internal value class Mode(val value: Int)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TextMotion) return false

        if (mode != other.mode) return false
        if (animated != other.animated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        result = 31 * result + if (animated) 1231 else 1237

        return result
    }

    override fun toString(): String {
        return if (this == Static) {
            "TextMotion.Static"
        } else if (this == Animated) {
            "TextMotion.Animated"
        } else {
            "Invalid"
        }
    }
}
