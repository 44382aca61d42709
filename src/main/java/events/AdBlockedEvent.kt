package events

/**
 * Hook for "an ad was kept from showing a VIP user"; the main screen sets [onEvent] to count it for the member centre.
 */
object AdBlockedEvent {
    var onEvent: (() -> Unit)? = null
}
