package mh

/**
 * Log message supplier for a blank questionnaire config.
 */
class ConfigEmptyEvent(private val detail: String) : Function0<String> {
    override fun invoke(): String = "Questionnaire:: config is empty $detail"
}
