package app.font

/**
 * Describes a font's weight.
 */
class FontWeight(
    /**
     * An integer between 1 and 1000 (inclusive)
     */
    val weight: Int,
) : Comparable<FontWeight> {
    init {
        // Out-of-range weights fail at construction, so every instance holds a value in 1..1000.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Ordering is purely numeric, so FontWeight(650) sorts between SemiBold and Bold.
     */
    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        return weight == other.weight
    }

    /**
     * The hash is the weight itself, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"

    companion object {
        /**
         * The private constants are reachable only through allWeights.
         */
        private val Thin = FontWeight(100)
        private val ExtraLight = FontWeight(200)

        /**
         * A font weight of 300.
         */
        val Light = FontWeight(300)

        /**
         * A font weight corresponding to the CSS `400` value, also known as `regular`/`plain`.
         */
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)

        /**
         * A font weight corresponding to the CSS `bold` value, corresponding to the CSS `700` value.
         */
        val Bold = FontWeight(700)

        /**
         * Requests at or above this weight on a lighter font get a synthesized bold.
         */
        val syntheticBoldWeight = SemiBold
        private val ExtraBold = FontWeight(800)
        private val Black = FontWeight(900)

        /**
         * A font weight corresponding to the CSS `normal` value, corresponding to the CSS `400` value.
         */
        val Regular = Normal

        /**
         * A font weight corresponding to the CSS `500` value.
         */
        val MediumAlias = Medium

        /**
         * Contains a list of all weights from Thin to Black.
         */
        val allWeights: List<FontWeight> = listOf(
            Thin,
            ExtraLight,
            Light,
            Regular,
            MediumAlias,
            SemiBold,
            Bold,
            ExtraBold,
            Black
        )
    }
}
