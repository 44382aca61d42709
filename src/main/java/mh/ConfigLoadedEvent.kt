package mh

/**
 * Log message supplier with the questionnaire config as read from remote config.
 */
class ConfigLoadedEvent(private val config: String?) : Function0<String> {
    override fun invoke(): String = "Questionnaire:: config: $config"
}
