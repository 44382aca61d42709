package app.font

import android.graphics.Typeface

/**
 * API 28 typeface creation with an exact weight and italic flag.
 */
object TypefaceApi {
    val impl = this

    fun synthesize(typeface: Typeface, weight: Int, italic: Boolean): Typeface =
        Typeface.create(typeface, weight, italic)
}
