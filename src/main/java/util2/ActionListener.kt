/*
 * Declares a single-method callback, onAction, taking no arguments.
 */
package util2

interface ActionListener {
    fun onAction()
}
