package medialist

/** Log line for a media list delivered to the explore list. */
class MediaListLogMessage(private val list: List<*>?) : () -> Any {
    override fun invoke(): Any = "Explore:: onMediaLoaded: size: ${list?.size}"
}
