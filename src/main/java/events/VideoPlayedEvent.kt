package events

/**
 * Hook for "a video was played"; the main screen sets [onEvent] to count it for the member centre.
 */
object VideoPlayedEvent {
    var onEvent: (() -> Unit)? = null
}
