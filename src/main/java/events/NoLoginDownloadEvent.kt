package events

/**
 * Hook for "a download ran without an Instagram login"; the main screen sets [onEvent] to count it for the member centre.
 */
object NoLoginDownloadEvent {
    var onEvent: (() -> Unit)? = null
}
