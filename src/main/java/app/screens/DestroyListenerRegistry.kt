/*
 * Contract for adding and removing callbacks that run when a screen is destroyed. BaseActivity
 * implements it.
 */
package app.screens

interface DestroyListenerRegistry {
    fun registerDestroyListener(listener: DestroyListener)
    fun unregisterDestroyListener(listener: DestroyListener)
}
