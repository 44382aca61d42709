package app.font

/**
 * A loaded font's own weight and style (0 normal, 1 italic), as TypefaceStyler compares them.
 */
interface FontHandle {
    val weight: FontWeight
    val style: Int
}
