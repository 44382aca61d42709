/*
 * Two failure categories an ad can report: network or internal.
 */
package ads

enum class AdErrorCode {
    NETWORK_ERROR, INTERNAL_ERROR
}
