package app.font

/**
 * A font family known to the system by name.
 */
abstract class FontFamily
