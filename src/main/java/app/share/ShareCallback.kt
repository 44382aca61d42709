/*
 * Receives the outcome of a share: onSuccess after launch, onError with its cause.
 */
package app.share

interface ShareCallback {
    fun onSuccess()
    fun onError(exception: Exception?)
}
