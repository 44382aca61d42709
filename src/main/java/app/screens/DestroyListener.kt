package app.screens

/**
 * Cleanup that a screen runs when it finishes or is destroyed (see [DestroyListenerRegistry]).
 */
interface DestroyListener {
    fun onDestroy()
}
