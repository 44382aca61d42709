package events

/**
 * Hook for "a batch download was started"; the main screen sets [onEvent] to count it for the member centre.
 */
object BulkDownloadEvent {
    var onEvent: (() -> Unit)? = null
}
