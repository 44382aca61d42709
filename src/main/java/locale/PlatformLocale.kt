package locale

/**
 * A platform locale as the providers hand it out; only its BCP 47 language tag is read.
 */
interface PlatformLocale {
    val languageTag: String
}
