/*
 * Immutable horizontal scale and skew for text, compared by value.
 */
package ui.text.style

/**
 * Text geometric transformation.
 */
class TextGeometricTransform(
    val scaleX: Float = 1f,
    val skewX: Float = 0f
) {
    companion object {
        val Default = TextGeometricTransform(1f, 0f)
    }

    /**
     * Float comparison follows IEEE rules, so a NaN in either field makes separate instances
     * unequal; only the same reference still matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        if (scaleX != other.scaleX) return false
        return skewX == other.skewX
    }

    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }
}
