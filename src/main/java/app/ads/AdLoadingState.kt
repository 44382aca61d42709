/*
 * Contract for asking whether an ad load is in progress and for resetting that state.
 */
package app.ads

interface AdLoadingState {
    fun isLoading(): Boolean

    fun reset()
}
