package app.screens

/** Told once when the screen it is registered with (a [DestroyListenerRegistry]) finishes or is destroyed. */
interface DestroyListener {
    fun onDestroy()
}
