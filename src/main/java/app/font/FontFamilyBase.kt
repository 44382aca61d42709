package app.font

/**
 * Base of the font families; canLoadSynchronously says whether the typeface can be had without waiting.
 */
abstract class FontFamilyBase(val canLoadSynchronously: Boolean)
